/*
 * Keeps its own copy of the items and inflates layoutId only when no recycled view is passed in. A
 * row's helper is kept in the view's tag, so a recycled row reuses its cached views, and onUpdate
 * fills the row from getItem.
 */
package com.garrilix.common.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/** A ListView/GridView adapter over one row layout; subclasses fill a row in [onUpdate]. */
abstract class CommonAdapter<T>(
    protected val context: Context,
    private val layoutId: Int,
    list: List<T>?,
) : BaseAdapter() {
    /**
     * This is a copy, so later changes to the passed list don't show here; a null list starts
     * empty.
     */
    private val data: MutableList<T> = list?.toMutableList() ?: mutableListOf()

    abstract fun onUpdate(helper: BaseAdapterHelper?, item: T, position: Int)

    fun replaceAll(list: List<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    /**
     * The id is the position, so it does not follow an item that moves.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)
        val helper = view.tag as? BaseAdapterHelper ?: BaseAdapterHelper(view).also { view.tag = it }
        onUpdate(helper, getItem(position), position)
        return view
    }
}
