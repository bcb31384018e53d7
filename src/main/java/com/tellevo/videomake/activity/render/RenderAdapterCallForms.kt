package com.tellevo.videomake.activity.render

import app.render3.RenderAdapter
import com.tellevo.videomake.models.RenderInfo

/* The function forms in which the editor sets and reads the material strip's properties. */
fun RenderAdapter.setItems(list: List<RenderInfo>) { items = list }
fun RenderAdapter.getItems() = items
fun RenderAdapter.setItemClickListener(listener: (Int) -> Unit) { itemClickListener = listener }
fun RenderAdapter.setItemLongClickListener(listener: (RenderInfo, Int) -> Unit) { itemLongClickListener = listener }
