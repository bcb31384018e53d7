/*
 * Keeps the volume in the LiveData volume for observers elsewhere: the seek bar writes each change
 * into it, and reset writes 100. The tool buttons only switch which layout group is visible.
 */
package app.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.binding.FragmentMusicBinding

/**
 * The editor's music tab: the trim tool shows the music's trim window, the volume tool its volume
 * bar (0..100), and reset puts the volume back to full and closes both tools.
 */
class MusicEditFragment : Fragment() {
    companion object {
        const val DEFAULT_VOLUME = 100

        fun newInstance() = MusicEditFragment()
    }

    lateinit var binding: FragmentMusicBinding
    /**
     * Starts at 100 and lives as long as the fragment, so a recreated view's seek bar picks up the
     * last value in onViewCreated.
     */
    val volume = MutableLiveData(DEFAULT_VOLUME)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMusicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.seekBarVolumeProgress.max = DEFAULT_VOLUME
        binding.seekBarVolumeProgress.progress = volume.value ?: DEFAULT_VOLUME
        binding.ivMusicTrim.setOnClickListener { showTool(trim = true) }
        binding.ivMusicVolume.setOnClickListener { showTool(trim = false) }
        binding.ivMusicReset.setOnClickListener {
            // Setting progress fires onProgressChanged, which writes 100, only when the value
            // changes; the next line keeps volume right even when progress was 100 already.
            binding.seekBarVolumeProgress.progress = DEFAULT_VOLUME
            volume.value = DEFAULT_VOLUME
            binding.trimGroup.visibility = View.GONE
            binding.volumeGroup.visibility = View.GONE
        }
        binding.seekBarVolumeProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Takes every change, from the user or from code, since fromUser is ignored.
                volume.value = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun showTool(trim: Boolean) {
        binding.trimGroup.visibility = if (trim) View.VISIBLE else View.GONE
        binding.volumeGroup.visibility = if (trim) View.GONE else View.VISIBLE
    }
}
