/*
 * Concatenates a list of recorded clips into one MPEG-4 file on a background thread and reports
 * progress and the outcome to listeners on the main thread. mergeVideo starts a MergeRunnable.
 * That worker scans the clips for a video and an audio track format, adds one track of each to a
 * MediaMuxer, then copies each clip's samples in turn. It shifts timestamps by a running offset so
 * the clips play back to back. Progress and result messages go through uiHandler, which invokes
 * whichever listeners are set when the message is delivered, and cancel sets the worker's stop
 * flag and drops queued messages.
 */
package com.wellatro.yac.ftvideoclip.utils

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.wellatro.yac.ftvideoclip.template.FacingState
import com.wellatro.yac.ftvideoclip.template.MergeVideoItem
import com.wellatro.yac.ftvideoclip.template.ScreenState
import java.nio.ByteBuffer

/**
 * description:视频合并
 */
class VideoMerge {

    companion object {
        private const val EVENT_UPDATE_PROGRESS = 1
        private const val EVENT_UPDATE_RESULT = 2

        private const val TAG = "VideoMerge"
    }

    private var workRunnable: MergeRunnable? = null

    private var outputPath = ""
    private var progressListener: ((Int) -> Unit)? = null
    private var mergeListener: ((Boolean) -> Unit)? = null

    /**
     * Bound to the main looper, so both listeners run on the main thread; msg.obj carries an Int
     * percentage for progress and a Boolean for the result.
     */
    private var uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                EVENT_UPDATE_PROGRESS -> {
                    progressListener?.invoke(msg.obj as Int)
                }
                EVENT_UPDATE_RESULT -> {
                    mergeListener?.invoke(msg.obj as Boolean)
                }
            }
            super.handleMessage(msg)
        }
    }


    /**
     * Only the latest worker is flagged; it notices between clips, not during a clip's copy, and
     * progress or result messages already queued are discarded.
     */
    fun cancel() {
        workRunnable?.cancel()

        uiHandler.removeMessages(EVENT_UPDATE_PROGRESS)
        uiHandler.removeMessages(EVENT_UPDATE_RESULT)
    }


    /**
     * An empty list returns without starting a thread or invoking any listener; each call starts a
     * new thread and replaces workRunnable, so cancel reaches only the latest merge.
     */
    fun mergeVideo(list: ArrayList<MergeVideoItem>, outputPath: String) {
        if (list.isEmpty()) {
            return
        }
        this.outputPath = outputPath

        workRunnable = MergeRunnable(list, outputPath)
        Thread(workRunnable!!).start()

    }


    inner class MergeRunnable(private val videoList: ArrayList<MergeVideoItem>, private val outputPath: String) : Runnable {

        private lateinit var videoFormat: MediaFormat
        private lateinit var audioFormat: MediaFormat

        private var muxer: MediaMuxer? = null

        private var outVideoTrackIndex = 0
        private var outAudioTrackIndex = 0

        /**
         * Written by cancel from another thread and read by the worker, hence volatile.
         */
        @Volatile
        private var stop = false

        /**
         * Microseconds added to every sample timestamp of the current clip; it grows after each
         * clip so the next one starts after it.
         */
        private var ptsOffset = 0L

        /**
         * One 1 MiB buffer reused for every sample of every clip.
         */
        private val readBuffer: ByteBuffer by lazy {
            ByteBuffer.allocate(1 * 1024 * 1024)
        }

        override fun run() {
            // Without both a video and an audio track, no file is written and, unless cancelled,
            // the merge reports failure.
            if (!findAVFormat()) {
                if (!stop) {
                    uiHandler.sendMessage(Message.obtain(uiHandler, EVENT_UPDATE_RESULT, false))
                }
                return
            }

            // Starts with a 90 degree hint; only portrait recordings change it below, using the
            // first clip's camera state for the whole output.
            muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).apply {
                setOrientationHint(90)
            }
            if (muxer == null) {
                return
            }

            // Portrait with the back camera keeps 90, portrait with any other facing gets 270.
            if (videoList[0].carmeraState.screenState == ScreenState.PORTRAIT.value) {
                if (videoList[0].carmeraState.facingState == FacingState.BACK.value) {
                    muxer!!.setOrientationHint(90)
                } else {
                    muxer!!.setOrientationHint(270)
                }
            }
            // The two formats may come from different clips, since findAVFormat takes the first
            // video and first audio track it meets.
            outVideoTrackIndex = muxer!!.addTrack(videoFormat)
            outAudioTrackIndex = muxer!!.addTrack(audioFormat)

            muxer?.start()
            val startTime = System.currentTimeMillis()
            LogUtil.e("start Merge  $startTime")

            var progress = 0
            var failed = false
            var succeeded = false

            // Clips are appended in list order; once stop is set the remaining clips are skipped,
            // though the loop still runs to the end.
            videoList.forEachIndexed{ index, mergeVideoItem ->
                val path = mergeVideoItem.videoPath
                if (!stop) {
                    // A failing clip posts a false result but does not end the loop, so later
                    // clips are still appended and each further failure posts another false.
                    if (!copyAndWriteToFile(path)) {
                        failed = true
                        val msg = Message.obtain()
                        msg.what = EVENT_UPDATE_RESULT
                        msg.obj = false
                        uiHandler.sendMessage(msg)
                    } else {
                        // With three clips the progress values are 33, 66 and 100.
                        progress = (index + 1) * 100 / videoList.size
                        val msg = Message.obtain()
                        msg.what = EVENT_UPDATE_PROGRESS
                        msg.obj = progress
                        uiHandler.sendMessage(msg)

                        // Success is marked only after the last clip, only if no clip failed and
                        // not cancelled; the result is reported once the muxer has stopped.
                        if (index == videoList.size - 1 && !stop && !failed) {
                            succeeded = true
                        }
                    }
                }
            }



            // The muxer is stopped even after cancel. On an exception it is released and dropped,
            // and the file it left is not reported as a success.
            var finished = true
            try {
                muxer?.stop()
                muxer?.release()
            } catch (e: Exception) {
                finished = false
                muxer?.release()
                muxer = null
            }
            if (succeeded && !stop) {
                uiHandler.sendMessage(Message.obtain(uiHandler, EVENT_UPDATE_RESULT, finished))
            }
            val endTime = System.currentTimeMillis()

            LogUtil.e("end Merge  $endTime")
            LogUtil.e("spend time ${endTime - startTime} ")
        }

        fun cancel() {
            stop = true
        }

        /**
         * Clips that cannot be opened are skipped; returns false as soon as stop is seen, which
         * run then reports to no one.
         */
        private fun findAVFormat(): Boolean {
            var hasVideoFormat = false
            var hasAudioFormat = false

            videoList.forEach { mergeVideoItem: MergeVideoItem ->
                if (stop) {
                    return false
                }
                val videoPath = mergeVideoItem.videoPath

                val extractor = MediaExtractor()
                try {
                    extractor.setDataSource(videoPath)
                } catch (e: Exception) {
                    extractor.release()
                    return@forEach
                }
                if (!hasVideoFormat) {
                    val videoIndex = selectTrack(extractor, "video/")
                    if (videoIndex > -1) {
                        extractor.selectTrack(videoIndex)
                        videoFormat = extractor.getTrackFormat(videoIndex)
                        hasVideoFormat = true
                    }
                }

                if (!hasAudioFormat) {
                    val audioIndex = selectTrack(extractor, "audio/")
                    if (audioIndex > -1) {
                        extractor.selectTrack(audioIndex)
                        audioFormat = extractor.getTrackFormat(audioIndex)
                        hasAudioFormat = true
                    }
                }
                extractor.release()
            }

            return hasAudioFormat && hasVideoFormat
        }

        /**
         * Two extractors on the same file, one per track, let video and audio advance
         * independently while samples are interleaved by timestamp. Returns false, after releasing
         * what it opened, when the file cannot be opened or lacks either track; stop is not
         * checked in here.
         */
        private fun copyAndWriteToFile(path: String): Boolean {
            val videoExtractor = MediaExtractor()
            try {
                videoExtractor.setDataSource(path)
            } catch (e: Exception) {
                videoExtractor.release()
                return false
            }
            val videoIndex = selectTrack(videoExtractor, "video/")
            if (videoIndex < 0) {
                videoExtractor.release()
                return false
            }
            videoExtractor.selectTrack(videoIndex)


            val audioExtractor = MediaExtractor()
            try {
                audioExtractor.setDataSource(path)
            } catch (e: Exception) {
                videoExtractor.release()
                audioExtractor.release()
                return false
            }
            val audioIndex = selectTrack(audioExtractor, "audio/")
            if (audioIndex < 0) {
                videoExtractor.release()
                audioExtractor.release()
                return false
            }
            audioExtractor.selectTrack(audioIndex)


            var isVideoTrack: Boolean
            var videoPTS = 0L
            var audioPTS = 0L
            // true while the track still has samples to read
            var videoDone = true
            var audioDone = true

            while (videoDone || audioDone) {
                val extractor: MediaExtractor
                val trackIndex: Int
                val outIndex: Int
                when {
                    // Since && binds before ||, video is read when it still has samples and lags
                    // audio by more than 50000 us, or when audio is exhausted; otherwise audio is
                    // read. Example: audioPTS 120000 and videoPTS 60000 differ by 60000, so video
                    // goes next.
                    videoDone && audioPTS - videoPTS > 50000 || !audioDone -> {
                        extractor = videoExtractor
                        trackIndex = videoIndex
                        isVideoTrack = true
                        outIndex = outVideoTrackIndex
                    }
                    else -> {
                        extractor = audioExtractor
                        trackIndex = audioIndex
                        isVideoTrack = false
                        outIndex = outAudioTrackIndex
                    }
                }

                // Back to position 0 so the sample is read into the start of the buffer.
                readBuffer.rewind()
                val sampleSize = extractor.readSampleData(readBuffer, 0)

                // A negative size means that track has no more samples; only that track is marked
                // finished and the loop chooses again.
                if (sampleSize < 0) {
                    when (trackIndex) {
                        videoIndex -> {
                            videoDone = false
                        }
                        audioIndex -> {
                            audioDone = false
                        }
                        else -> {
                        }
                    }
                    continue
                }

                // A mismatch is only logged; the sample is still written to outIndex.
                if (extractor.sampleTrackIndex != trackIndex) {
                    LogUtil.e("WEIRD: got sample from track " + extractor.sampleTrackIndex + ", expected " + trackIndex)
                }

                // Timestamp in microseconds within this clip, before the offset is applied.
                val pts: Long = extractor.sampleTime

                if (isVideoTrack) {
                    videoPTS = pts
                } else {
                    audioPTS = pts
                }
                val bufferInfo = MediaCodec.BufferInfo().apply {
                    offset = 0
                    size = sampleSize
                    // Shifted by ptsOffset so this clip's first sample lands after the previous
                    // clip's last.
                    presentationTimeUs = ptsOffset + pts
                    // Only the key-frame flag is carried over; other sample flags are left unset.
                    if (extractor.sampleFlags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0) {
                        flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
                    }
                }
                // Rewound again so the muxer reads from position 0, matching offset 0 and size
                // sampleSize.
                readBuffer.rewind()
                muxer?.writeSampleData(
                    outIndex,
                    readBuffer,
                    bufferInfo
                )
                extractor.advance()

                LogUtil.d("videoPts $videoPTS audioPts $audioPTS")
            }

            // The clip's length is taken as the later of the last video and audio timestamps plus
            // 10000 us; last samples at 2990000 and 2980000 advance ptsOffset by 3000000.
            val videoDuration = videoPTS.coerceAtLeast(audioPTS) + 10000

            ptsOffset += videoDuration

            videoExtractor.release()
            audioExtractor.release()
            return true
        }

        /**
         * Returns the index of the first track whose MIME string contains mine, or -1 when none
         * does; a missing MIME counts as empty and never matches.
         */
        private fun selectTrack(extractor: MediaExtractor, mine: String): Int {
            val numTracks = extractor.trackCount
            for (i in 0 until numTracks) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: ""
                if (mime.contains(mine)) {
                    return i
                }
            }
            return -1
        }

    }


    /**
     * Listeners are read when a message is handled, so one set mid-merge receives the messages
     * delivered after that.
     */
    fun setOnMergeResultListener(mergeListener: (Boolean) -> Unit) {
        this.mergeListener = mergeListener
    }

    fun setProgressListener(progressListener: (Int) -> Unit) {
        this.progressListener = progressListener
    }
}
