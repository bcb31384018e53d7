/*
 * Hosts RenderRepositoryProvider in a bare FragmentActivity and checks its music tools. The volume
 * tool shows the volume group, hides trim and lets its seek bar set the fragment's volume. The
 * trim tool swaps the two groups. Reset returns the volume to 100 on both the LiveData and the
 * seek bar and hides the trim group.
 */
package app.music

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tellevo.videomake.activity.render.RenderRepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MusicEditFragmentTest {
    @Test
    fun volumeToolSetsTheVolumeAndResetRestoresIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RenderRepositoryProvider()
        // commitNow and then idling the looper make sure the view exists and posted work has run
        // before binding is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val b = fragment.binding

        b.ivMusicVolume.performClick()
        assertEquals(View.VISIBLE, b.volumeGroup.visibility)
        assertEquals(View.GONE, b.trimGroup.visibility)
        b.seekBarVolumeProgress.progress = 40
        assertEquals(40, fragment.volume.value)

        b.ivMusicTrim.performClick()
        assertEquals(View.VISIBLE, b.trimGroup.visibility)
        assertEquals(View.GONE, b.volumeGroup.visibility)

        b.ivMusicReset.performClick()
        assertEquals(100, fragment.volume.value)
        assertEquals(100, b.seekBarVolumeProgress.progress)
        assertEquals(View.GONE, b.trimGroup.visibility)
    }
}
