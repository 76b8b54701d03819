/*
 * Bottom dialog whose two seek bars write voice and music volume into the activity-scoped
 * ScriptViewModel. inflateContent must run first: it inflates the layout, fetches the view model
 * and wires both bars so that any progress change calls postVolume. postVolume divides each bar's
 * progress by 100 and posts the two results together as one pair. onStarted then moves the bars to
 * the view model's latest pair, or its default, so the dialog reopens at the last posted levels.
 */
package com.teltario.fjsh.voice.widget

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.view.BottomBaseDialog
import com.teltario.fjsh.voice.model.ScriptViewModel
import androidx.lifecycle.ViewModelProvider
import logging.Logger2

@SuppressLint("ValidFragment")
class AdjustVolumeDialog() : BottomBaseDialog() {

    private lateinit var voiceSeekBar: SeekBar
    private lateinit var musicSeekBar: SeekBar
    /**
     * Stays null until inflateContent runs; onStarted and postVolume both do nothing with it while
     * it is null.
     */
    private var scriptViewModel: ScriptViewModel? = null

    private fun postVolume() {
        Logger2.d("AdjustVolumeDialog.postVolume():${isDialogShowing()}")
        // Every progress change reaches here, including ones made in code by onStarted, since
        // fromUser is ignored; nothing is posted unless isDialogShowing() reports true.
        if (!isDialogShowing()) return

        // Example: progress 75 becomes 0.75 and progress 40 becomes 0.4.
        val voiceProgress = voiceSeekBar.progress / 100f
        val musicProgress = musicSeekBar.progress / 100f
        // The pair is ordered (voice, music); postValue hands the value to the main thread, and a
        // null view model skips the post.
        scriptViewModel?.volume?.postValue(Pair(voiceProgress, musicProgress))
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        View.inflate(parent.context, R.layout.dialog_adjust_volume, parent)

        // Scoped to the activity, so the dialog reads and writes the same ScriptViewModel instance
        // as the activity that hosts it.
        scriptViewModel = ViewModelProvider(act).get(ScriptViewModel::class.java)

        voiceSeekBar = parent.findViewById(R.id.seekbar_volume_voice)
        voiceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Logger2.d("VoiceCardCreateActivity.onVoiceVolumeChange():$progress")
                postVolume()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Logger2.d("VoiceCardCreateActivity.onVoiceVolumeStart():${seekBar?.progress}")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Logger2.d("VoiceCardCreateActivity.onVoiceVolumeStop():${seekBar?.progress}")
            }

        })

        musicSeekBar = parent.findViewById(R.id.seekbar_volume_music)
        musicSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Logger2.d("VoiceCardCreateActivity.onMusicVolumeChange():$progress")
                postVolume()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Logger2.d("VoiceCardCreateActivity.onMusicVolumeStart():${seekBar?.progress}")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Logger2.d("VoiceCardCreateActivity.onMusicVolumeStop():${seekBar?.progress}")
            }

        })

        val llVolumeMusic: LinearLayout = parent.findViewById(R.id.llVolumeMusic)
        // INVISIBLE keeps the row's space, and the music bar stays wired, so its progress is still
        // posted as the second value.
        llVolumeMusic.visibility = View.INVISIBLE
    }

    override fun onStarted() {
        // Returns early if inflateContent has not set the view model yet.
        val viewModel = scriptViewModel ?: return
        // Falls back to defaultVolume when nothing has been posted yet.
        val volume = viewModel.volume.value ?: viewModel.defaultVolume

        // Example: a pair of (0.5, 0.8) moves the bars to 50 and 80.
        voiceSeekBar.progress = (volume.first * 100).toInt()
        musicSeekBar.progress = (volume.second * 100).toInt()
    }
}
