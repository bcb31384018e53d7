package app.binding

/* The names under which the hot-ranking rows (app/label/TemplateAdapter.kt) read HotRankItemBinding's views. */
val HotRankItemBinding.cover get() = ivCover
val HotRankItemBinding.name get() = tvTitle
val HotRankItemBinding.rankIcon get() = ivRank
val HotRankItemBinding.useCount get() = tvCount
