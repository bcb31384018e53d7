/*
 * Feeds a RecyclerView of template cards, each with its own looping video player, up to three tag
 * labels, a transformed cover image and use-count and cutout badges. Setting templates redraws
 * every row, and onBindViewHolder hands each TemplateModel to GuideViewHolder.bind. bind first
 * releases the player left on that row's PlayerView, then builds a new one. Each new player is
 * recorded weakly in players, so releasePlayers can stop, mute and release every player still
 * reachable. bindSurfaceListener chains onto the TextureView's surface callbacks so each rendered
 * frame pushes playback progress into the row's SeekView.
 */
package app.guide.ui

import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTemplateShowBinding
import app.dialogs.DialogUtils
import app.ui.template.TemplateType
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.tellevo.videomake.CommonApplication
import com.tellevo.videomake.customviews.SeekView
import com.tellevo.videomake.database.entity.AvatarData
import com.tellevo.videomake.models.TemplateModel
import java.lang.ref.WeakReference
import tellevo.xqys.videomake.R
import transformation.CoverTransformation

class GuideAdapter : RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {

    /**
     * Called on each ACTION_DOWN on a card; returning true consumes the touch, so the card's click
     * listener does not fire. When null, touches are never blocked.
     */
    var touchBlockProvider: (() -> Boolean)? = null
    /**
     * Receives the tapped label's text with every '#' removed, e.g. '#Travel' arrives as 'Travel'.
     */
    var onLabelClick: ((String) -> Unit)? = null

    var autoPlay = true

    /**
     * Inner class, so bind reads the adapter's muted, players, touchBlockProvider and onLabelClick
     * directly.
     */
    inner class GuideViewHolder(val binding: ItemTemplateShowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Rebinds a recycled row from scratch: visibility, text and every listener are set again,
         * so nothing from the previous item carries over.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: TemplateModel, position: Int) {

            // A recycled row still holds the player from its previous item, so it is released
            // before a new one is attached; any exception from release is swallowed.
            val player = binding.pvGuide.player
            (player as? SimpleExoPlayer)?.let {
                try {
                    it.release()
                } catch (e: Exception) {
                }
            }
            // All three label slots are hidden first, so a row that showed labels before shows
            // none when translateTag is null or empty.
            binding.llLabel1.setVisibility(View.GONE)
            binding.llLabel2.setVisibility(View.GONE)
            binding.llLabel3.setVisibility(View.GONE)
            val translateTag = item.translateTag
            if (!translateTag.isNullOrEmpty()) {
                // Tags are split on the full-width comma '，', not the ASCII ','. For example 'a，b'
                // gives labels a and b, and a string without that comma gives one label.
                val labels = translateTag.split("，").toMutableList()
                when (labels.size) {
                    0 -> {
                        binding.llLabel1.setVisibility(View.GONE)
                        binding.llLabel2.setVisibility(View.GONE)
                        binding.llLabel3.setVisibility(View.GONE)
                    }

                    1 -> {
                        binding.llLabel1.setVisibility(View.VISIBLE)
                        binding.llLabel2.setVisibility(View.GONE)
                        binding.llLabel3.setVisibility(View.GONE)
                        binding.label1.setText(labels[0].toString())
                    }

                    2 -> {
                        binding.llLabel1.setVisibility(View.VISIBLE)
                        binding.llLabel2.setVisibility(View.VISIBLE)
                        binding.llLabel3.setVisibility(View.GONE)
                        binding.label1.setText(labels[0].toString())
                        binding.label2.setText(labels[1].toString())
                    }

                    3 -> {
                        binding.llLabel1.setVisibility(View.VISIBLE)
                        binding.llLabel2.setVisibility(View.VISIBLE)
                        binding.llLabel3.setVisibility(View.VISIBLE)
                        binding.label1.setText(labels[0].toString())
                        binding.label2.setText(labels[1].toString())
                        binding.label3.setText(labels[2].toString())
                    }

                    else -> {
                        // Four or more tags: only the first three are shown and the rest are
                        // dropped.
                        binding.llLabel1.setVisibility(View.VISIBLE)
                        binding.llLabel2.setVisibility(View.VISIBLE)
                        binding.llLabel3.setVisibility(View.VISIBLE)
                        binding.label1.setText(labels[0].toString())
                        binding.label2.setText(labels[1].toString())
                        binding.label3.setText(labels[2].toString())
                    }
                }
            }
            // Skipped when height is 0 to avoid dividing by zero, so the container keeps the ratio
            // from its previous binding. For example, 720 by 1280 gives 0.5625.
            if (item.height != 0) {
                binding.container.setAspectRatio(item.width.toFloat() / item.height)
            }

            // Restarts the loading animation; the player listener hides it again once the media
            // reports STATE_READY.
            binding.lottieLoading.clearAnimation()
            val anim =
                AnimationUtils.loadAnimation(binding.root.context, R.anim.loading)
            binding.lottieLoading.startAnimation(anim)
            // One player per bind. Its volume is 0 or 1 depending on muted at the moment it is
            // built.
            val currentPlayer = SimpleExoPlayer
                .Builder(binding.root.context)
                .build().apply {
                    volume = if (muted) 0f else 1f
                    // A weak reference, so this list does not keep players or their rows alive.
                    players.add(WeakReference(this@apply))

                    binding.pvGuide.player = this
                    this.repeatMode = Player.REPEAT_MODE_ONE
                    // Only the row at adapter position 0 starts on its own; other rows prepare and
                    // wait until the card is tapped.
                    this.playWhenReady = adapterPosition == 0

                    val dataSourceFactory = DefaultDataSourceFactory(
                        binding.root.context, Util.getUserAgent(
                            binding.root.context, "ExoTest"
                        )
                    )

                    val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
                    // The video URI comes from the proxy returned by CommonApplication.getProxy.
                    // If the proxy or its URL is null, the !! throws a NullPointerException out of
                    // bind.
                    val videoSource = mediaSourceFactory.createMediaSource(
                        MediaItem.fromUri(
                            CommonApplication.getProxy(CommonApplication.getContext())
                                ?.getProxyUrl(item.video)
                                ?.toUri()!!
                        )
                    )
                    this.addListener(object : Player.Listener {
                        // Hides the spinner once the media is ready and hides the play icon
                        // whenever the player is playing. Showing the icon is left to the click
                        // handler.
                        override fun onPlayerStateChanged(
                            playWhenReady: Boolean, state: Int
                        ) {
                            if (state == Player.STATE_READY) {
                                binding.lottieLoading.setVisibility(View.GONE)
                                binding.lottieLoading.clearAnimation()
                            }
                            if (this@apply.isPlaying())
                                binding.ivPlay.setVisibility(View.INVISIBLE)
                        }
                    })

                    // Attaches the progress hook to this row's surface, keyed by the item id.
                    bindSurfaceListener(binding.pvGuide, item.id, binding)

                    // Starts buffering. The spinner and the hidden play icon show the loading
                    // state until STATE_READY.
                    this.prepare(videoSource)
                    binding.lottieLoading.setVisibility(View.VISIBLE)
                    binding.ivPlay.setVisibility(View.INVISIBLE)

                    // The touch listener runs before the click listener. Consuming ACTION_DOWN
                    // when touchBlockProvider returns true cancels the whole tap, while returning
                    // false lets the click go through.
                    binding.cvHolder.setOnTouchListener { view, event ->
                        when (event.getAction()) {
                            MotionEvent.ACTION_DOWN -> {
                                if (touchBlockProvider != null)
                                    if (touchBlockProvider!!.invoke())
                                        return@setOnTouchListener (true)
                            }
                        }
                        (false)
                    }
                    binding.cvHolder.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val that = this
                            // Clicks are disabled for 500 ms so a quick double tap cannot toggle
                            // play twice; onDelay on this listener object re-enables them. The
                            // play icon shows while paused and hides while playing.
                            binding.cvHolder.setClickable(false)
                            if ((this@apply).isPlaying()) {
                                binding.ivPlay.setVisibility(View.VISIBLE)
                                (this@apply).playWhenReady = false
                            } else {
                                binding.ivPlay.setVisibility(View.INVISIBLE)
                                (this@apply).playWhenReady = true
                            }
                            binding.cvHolder.postDelayed({ that.onDelay() }, 500)
                        }

                        fun onDelay() {
                            binding.cvHolder.setClickable(true)
                        }
                    })
                }

            // Cover loading goes through DialogUtils.runIfActivityAlive with the row's context,
            // sized to itemView's current width and height.
            DialogUtils.runIfActivityAlive(binding.root.context) {
                Glide.with(binding.root.context)
                    .load(item.cover)
                    .transform(CoverTransformation(15))
                    .override(itemView.width, itemView.height)
                    .into(binding.ivBg)
            }
            // Author name and VIP badge are hidden on every card in this list.
            binding.tvAuthorName.setVisibility(View.INVISIBLE)
            binding.ivVip.setVisibility(View.INVISIBLE)
            // The use-count badge shows only when useMediaCount is non-zero; its text is set with
            // count_and_duration either way.
            if(item.useMediaCount == 0)
                binding.useCount.setVisibility(View.GONE)
            else
                binding.useCount.setVisibility(View.VISIBLE)
            // The cutout badge appears only when no_shot_sub_type equals 1.
            if(item.no_shot_sub_type != 1)
                binding.tvCutout.setVisibility(View.GONE)
            else
                binding.tvCutout.setVisibility(View.VISIBLE)
            binding.useCount.setText(
                itemView.context.getString(R.string.count_and_duration, item.useMediaCount)
            )

            // Reads the text on screen rather than labels, so it always matches what this bind
            // last set. After a tap, the label ignores clicks for 500 ms.
            binding.label1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val that = this
                    binding.label1.setClickable(false)
                    onLabelClick?.invoke(
                        binding.label1.text.toString().replace(
                            "#",
                            "",
                            false
                        )
                    )
                    binding.label1.postDelayed({ that.onDelay() }, 500)
                }

                fun onDelay() {
                    binding.label1.setClickable(true)
                }
            })
            // Same pattern as label1, applied to the second slot.
            binding.label2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val that = this
                    binding.label2.setClickable(false)
                    onLabelClick?.invoke(
                        binding.label2.text.toString().replace(
                            "#",
                            "",
                            false
                        )
                    )
                    binding.label2.postDelayed({ that.onDelay() }, 500)
                }

                fun onDelay() {
                    binding.label2.setClickable(true)
                }
            })
            // Third slot, visible only when translateTag held three or more tags.
            binding.label3.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val that = this
                    binding.label3.setClickable(false)
                    onLabelClick?.invoke(
                        binding.label3.text.toString().replace(
                            "#",
                            "",
                            false
                        )
                    )
                    binding.label3.postDelayed({ that.onDelay() }, 500)
                }

                fun onDelay() {
                    binding.label3.setClickable(true)
                }
            })
        }
    }

    /**
     * Read only when bind builds a player, so changing it later leaves existing players at their
     * old volume.
     */
    var muted = false
    var layoutMode: TemplateType = TemplateType.Slides

    /**
     * Replacing the list redraws every row, and each visible card then releases and rebuilds its
     * player.
     */
    var templates: List<TemplateModel> = ArrayList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var avatars: List<AvatarData> = ArrayList()

    /**
     * Gains one entry per bind. Entries whose player has been garbage collected return null from
     * get and are skipped.
     */
    val players = ArrayList<WeakReference<Player>>()

    /**
     * Stops, mutes and releases each player still reachable, including ones already released by a
     * rebind. The first exception ends the loop and leaves later players untouched.
     */
    fun releasePlayers() {
        try {
            players.forEach {
                it.get()?.stop()
                it.get()?.setDeviceMuted(true)
                it.get()?.release()
            }
        }catch (e:Exception) {

        }
    }

    // Wraps the existing surface listener so the seek bar follows playback progress.
    @SuppressLint("ClickableViewAccessibility")
    private fun bindSurfaceListener(view: PlayerView, index: Int, binding: ItemTemplateShowBinding) {
        // Tags the SeekView with the item id so the frame callback can find it by tag. The
        // existing listener is captured before being replaced, and every callback forwards to it
        // first, so PlayerView's own surface handling keeps working.
        binding.seekView.setTag(index)
        val listener = (view.videoSurfaceView as? TextureView)?.surfaceTextureListener
        (view.videoSurfaceView as? TextureView)?.surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    listener?.onSurfaceTextureUpdated(surface)
                    // Both fall back to 1 when no player is attached. For example, position 3000
                    // ms of duration 12000 ms gives 0.25.
                    val duration = view.player?.duration  ?: 1
                    val positon = view.player?.currentPosition  ?: 1
                    val percent = positon / duration.toFloat()
                    // The SeekView is looked up by tag on each frame rather than held by
                    // reference.
                    binding.root.findViewWithTag<SeekView>(index)
                        ?.setProgress(percent)
                }

                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    listener?.onSurfaceTextureAvailable(
                        surface,
                        width,
                        height,
                    )
                }

                // Returns true whatever the wrapped listener returns, so the TextureView releases
                // the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    listener?.onSurfaceTextureDestroyed(
                        surface,
                    )
                    return true
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    listener?.onSurfaceTextureSizeChanged(
                        surface,
                        width,
                        height,
                    )
                }
            }
    }

    /**
     * Only one view type exists; each row inflates its own binding without attaching it to parent.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GuideAdapter.GuideViewHolder {
        return GuideViewHolder(
            ItemTemplateShowBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    /**
     * Delegates entirely to bind, which rebuilds the player on every call.
     */
    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        holder.bind(templates[position], position)
    }
}
