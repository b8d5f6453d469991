/*
 * Displays a list of UriRecord rows in a RecyclerView. Each row shows the URI and its formatted
 * timestamp, and tapping the row tries to open the URI with an ACTION_VIEW intent. The copy button
 * puts the URI on the clipboard, while the delete and favorite buttons forward the record to the
 * Listener supplied by the owner. RECORDS_COMPARATOR lets ListAdapter compare each newly submitted
 * list with the previous one and rebind only rows it considers changed.
 */
package com.talvidex.deeplinkintenttester.ui.deeplink

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.talvidex.deeplinkintenttester.R
import com.talvidex.deeplinkintenttester.data.UriRecord

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Row data comes only from lists passed to submitList; getItem reads the current list.
 */
class RecordsListAdapter(private val listener: Listener) : ListAdapter<UriRecord, RecordsListAdapter.RecordViewHolder>(RECORDS_COMPARATOR) {

    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val uriItemView: TextView = itemView.findViewById(R.id.tvUri)
        private val dateItemView: TextView = itemView.findViewById(R.id.tvDate)
        private val ivCopy: View = itemView.findViewById(R.id.ivCopy)
        private val ivDelete: View = itemView.findViewById(R.id.ivDelete)
        private val ivFav: View = itemView.findViewById(R.id.ivFav)

        fun bind(record: UriRecord, listener: Listener) {
            uriItemView.text = record.uri
            // The Date(long) constructor treats record.date as milliseconds since the epoch.
            val netDate = Date(record.date)
            // A new formatter is built on every bind and uses the device's default locale.
            val sdf = SimpleDateFormat("dd MMM yyyy HH:mm:ss")
            val dateText = sdf.format(netDate)
            dateItemView.text = "Date $dateText"

            itemView.setOnClickListener {
                val uri = Uri.parse(record.uri)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // When no app handles the URI, the failure shows in a toast.
                try {
                    itemView.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(itemView.context, R.string.intent_failed, Toast.LENGTH_LONG).show()
                }
            }
            ivCopy.setOnClickListener {
                val clipboard = ivCopy
                    .context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("label", record.uri)
                // If the clipboard service lookup returns null, the safe call skips copying.
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(ivCopy.context, "Copied", Toast.LENGTH_LONG).show()
            }
            ivDelete.setOnClickListener {
                listener.delete(record)
            }
            // The star drawable is chosen from the fav flag each time the row binds, so a recycled
            // view never keeps the previous row's icon.
            ivFav.setBackgroundResource( if (record.fav) com.talvidex.base.R.drawable.ic_baseline_star_24 else com.talvidex.base.R.drawable.ic_baseline_star_border_24)
            ivFav.setOnClickListener {
                // The flag is flipped on the record object itself before the listener gets it, and
                // the icon changes only when the row is bound again.
                record.fav = !record.fav
                listener.favorite(record)
            }
        }
        companion object {
            fun create(parent: ViewGroup): RecordViewHolder {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_uri, parent, false)
                return RecordViewHolder(view)
            }
        }
    }

    companion object {
        private val RECORDS_COMPARATOR = object : DiffUtil.ItemCallback<UriRecord>() {
            override fun areItemsTheSame(oldItem: UriRecord, newItem: UriRecord): Boolean {
                // Two items count as the same row only if they are the same object instance.
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: UriRecord, newItem: UriRecord): Boolean {
                // Only uri is compared, so records with equal uri count as unchanged and are not
                // rebound.
                return oldItem.uri == newItem.uri
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        return RecordViewHolder.create(parent)
    }

    override fun onBindViewHolder(
        holder: RecordViewHolder,
        position: Int
    ) {
        val current = getItem(position)
        holder.bind(current, listener)
    }

    interface Listener {
        fun delete(record: UriRecord)
        fun favorite(record: UriRecord)
    }
}
