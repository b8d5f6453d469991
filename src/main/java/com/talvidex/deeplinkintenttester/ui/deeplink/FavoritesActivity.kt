/*
 * Shows a list of saved URI records, either every record or only favorites depending on the "fav"
 * launch extra, and passes the adapter's delete and favorite callbacks to the view model. The view
 * model is built from the application's repository. onCreate picks one LiveData source and
 * observes it for the activity's lifecycle. Each new list is handed to the adapter, and the
 * empty-state text is shown or hidden to match.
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
import com.talvidex.deeplinkintenttester.databinding.ActivityFavoritesBinding
import com.talvidex.deeplinkintenttester.viewmodel.DeeplinkViewModel
import com.talvidex.deeplinkintenttester.viewmodel.DeeplinkViewModelFactory

class FavoritesActivity : BaseActivity(), RecordsListAdapter.Listener {
    private lateinit var binding: ActivityFavoritesBinding
    private var fav = false
    /**
     * Created lazily on first access, and the factory supplies the application's shared
     * repository.
     */
    private val deeplinkViewModel: DeeplinkViewModel by viewModels {
        DeeplinkViewModelFactory( (application as DeeplinkIntentApplication).repository)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = intent.extras
        // A missing bundle or extra gives false, so a launch without the extra shows all records.
        fav = (bundle?.get("fav") ?: false) as Boolean

        val recyclerview = binding.recyclerview
        val tvNoData = binding.tvNoData
        val adapter = RecordsListAdapter(this@FavoritesActivity)
        recyclerview.adapter = adapter
        recyclerview.layoutManager = LinearLayoutManager(this)

        if (fav) deeplinkViewModel.allFavRecords.observe(this) { records ->
            // Update the cached copy of the records in the adapter.
            records.let {
                adapter.submitList(it)
                // Shows the empty message when an emission is null or has zero rows, and hides it
                // otherwise.
                if (records.isNullOrEmpty()) tvNoData.visibility = View.VISIBLE else tvNoData.visibility = View.GONE
            }
        } else deeplinkViewModel.allRecords.observe(this) { records ->
            // Update the cached copy of the records in the adapter.
            records.let {
                adapter.submitList(it)
                if (records.isNullOrEmpty()) tvNoData.visibility = View.VISIBLE else tvNoData.visibility = View.GONE
            }
        }
    }

    override fun delete(record: UriRecord) {
        deeplinkViewModel.delete(record)
        Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_LONG).show();
    }

    override fun favorite(record: UriRecord) {
        deeplinkViewModel.favorite(record)
        Toast.makeText(applicationContext, "Added Favorites", Toast.LENGTH_LONG).show();
    }
}
