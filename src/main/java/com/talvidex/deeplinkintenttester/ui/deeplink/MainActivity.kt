/*
 * Home screen with three buttons that open the new-intent screen, the full records list, or
 * FavoritesActivity filtered to favorites.
 */
package com.talvidex.deeplinkintenttester.ui.deeplink

import android.content.Intent
import android.os.Bundle
import com.talvidex.deeplinkintenttester.databinding.ActivityMainBinding
import com.talvidex.storebase.ui.StoreMainActivity

class MainActivity : StoreMainActivity() {

    private lateinit var binding: ActivityMainBinding


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val btnNew = binding.btnNew
        val btnRecords = binding.btnRecords
        val btnFav = binding.btnFav

        btnNew.setOnClickListener {
            startActivity(Intent(this, NewIntentActivity::class.java))
        }

        btnRecords.setOnClickListener {
            startActivity(Intent(this, RecordsActivity::class.java))
        }

        btnFav.setOnClickListener {
            val intent = Intent(this, FavoritesActivity::class.java)
            // FavoritesActivity reads this extra to observe only favorite records, and without it
            // the activity lists every record.
            intent.putExtra("fav", true)
            startActivity(intent)
        }

    }
}
