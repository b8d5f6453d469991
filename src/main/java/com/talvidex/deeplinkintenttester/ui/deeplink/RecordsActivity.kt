/*
 * Shows the saved URI records in a list, either all of them or only favourites, depending on a
 * boolean "fav" extra. Each row can delete or favourite its record. The activity is the adapter's
 * listener and passes those actions to DeeplinkViewModel. The LiveData it chose fills the adapter
 * and shows or hides the no-data text.
 */
package com.talvidex.deeplinkintenttester.ui.deeplink

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvidex.base.BaseActivity
import com.talvidex.deeplinkintenttester.DeeplinkIntentApplication
import com.talvidex.deeplinkintenttester.data.UriRecord
import com.talvidex.deeplinkintenttester.databinding.ActivityRecordsBinding
import com.talvidex.deeplinkintenttester.viewmodel.DeeplinkViewModel
import com.talvidex.deeplinkintenttester.viewmodel.DeeplinkViewModelFactory

class RecordsActivity : BaseActivity(), RecordsListAdapter.Listener {
    private lateinit var binding: ActivityRecordsBinding
    /**
     * Set once in onCreate, and it decides which list is observed.
     */
    private var fav: Boolean = false

    /**
     * Created lazily on first use, which happens in onCreate once the application is available for
     * the repository.
     */
    private val deeplinkViewModel: DeeplinkViewModel by viewModels {
        DeeplinkViewModelFactory((application as DeeplinkIntentApplication).repository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Falls back to false when there are no extras or no "fav" key.
        fav = (intent.extras?.get("fav") ?: false) as Boolean

        val recyclerview = binding.recyclerview
        val tvNoData = binding.tvNoData
        val adapter = RecordsListAdapter(this)
        recyclerview.adapter = adapter
        recyclerview.layoutManager = LinearLayoutManager(this)
        // Only one of the two lists is observed for the whole life of the activity.
        if (fav) {
            deeplinkViewModel.allFavRecords.observe(this@RecordsActivity) { list ->
                // Update the cached copy of the records in the adapter.
                adapter.submitList(list)
                // A null or empty list shows the no-data text.
                if (list?.isNotEmpty() == true) {
                    tvNoData.visibility = View.GONE

                } else {
                    tvNoData.visibility = View.VISIBLE
                }

            }
        } else {
            deeplinkViewModel.allRecords.observe(this@RecordsActivity) { list ->
                // Update the cached copy of the records in the adapter.
                adapter.submitList(list)
                if (list?.isNotEmpty() == true) {
                    tvNoData.visibility = View.GONE

                } else {
                    tvNoData.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * The toast shows right away and does not wait for the delete to finish.
     */
    override fun delete(record: UriRecord) {
        deeplinkViewModel.delete(record)
        Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_LONG).show()
    }

    /**
     * Like delete, the toast does not wait for the view model.
     */
    override fun favorite(record: UriRecord) {
        deeplinkViewModel.favorite(record)
        Toast.makeText(applicationContext, "Added Favorites", Toast.LENGTH_LONG).show()

    }


}
