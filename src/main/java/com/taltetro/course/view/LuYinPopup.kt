/*
 * Shows a bottom popup that records audio to MP3 through the shared RecordManager, with a
 * Chronometer showing elapsed time. Tapping the image starts or stops a recording, and tapping the
 * pause text pauses or resumes it. Both handlers choose their action from playType, which only the
 * recorder's state listener updates, so the buttons follow the recorder's reported state rather
 * than the taps themselves. When a recording result arrives, its file path is posted on EventBus
 * as a LuYinEvent and the popup closes.
 */
package com.taltetro.course.view

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.taltetro.course.R
import com.taltetro.course.other.util.EventBus.LuYinEvent
import com.lxj.xpopup.core.BottomPopupView
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener

import java.util.UUID

import org.greenrobot.eventbus.EventBus

class LuYinPopup(cc: Activity): BottomPopupView(cc) {
    private lateinit var tv_time:Chronometer
    private lateinit var tv_zanting:TextView
    private lateinit var tv_quxiao:TextView
    private lateinit var iv_img:ImageView
    private lateinit var recordManager:RecordManager
    /**
     * Holds the recorder's last reported state. Only the state listener writes it, and both click
     * handlers read it.
     */
    private var playType=RecordHelper.RecordState.IDLE
    /**
     * Holds the elapsedRealtime value at the moment of pausing, so the chronometer base can be
     * shifted on resume.
     */
    private var pauseTime=0L
    private lateinit var activity:Activity

    constructor(context: Activity, content: String):this(context){
        activity=context
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_luyin
    }

    override fun onCreate() {
        super.onCreate()

        tv_time=findViewById(R.id.tv_time)
        tv_zanting=findViewById(R.id.tv_zanting)
        tv_quxiao=findViewById(R.id.tv_quxiao)
        iv_img=findViewById(R.id.iv_img)

        // Sets up the singleton recorder to save MP3 files at 44100 Hz under saved_record in the
        // app's files directory. The config is read, changed and then written back.
        recordManager = RecordManager.getInstance().apply {
            init(activity.application, true)
            changeRecordDir(context.filesDir.absolutePath + "/saved_record/")
            changeFormat(RecordConfig.RecordFormat.MP3)
            val recordConfig = recordConfig
            recordConfig.sampleRate=44100
            changeRecordConfig(recordConfig)
        }
        // Listeners are registered only after recordManager is assigned, because initRecordEvent
        // dereferences it.
        initRecordEvent()

        // Toggles between starting a new recording and finishing the current one
        iv_img.setOnClickListener {
            if(playType==RecordHelper.RecordState.RECORDING || playType==RecordHelper.RecordState.PAUSE){
                recordManager.stop()
                tv_time.stop()
                // Setting base to now makes the stopped chronometer show zero.
                tv_time.base = SystemClock.elapsedRealtime()
            }else{
                // A random UUID gives each recording a distinct file name.
                recordManager.start(UUID.randomUUID().toString())
                tv_time.base = SystemClock.elapsedRealtime()
                tv_time.start()
            }
        }

        tv_zanting.setOnClickListener {
            // In IDLE or FINISH neither branch runs, so the pause text does nothing until a
            // recording exists.
            if(playType==RecordHelper.RecordState.RECORDING){
                recordManager.pause()
                tv_time.stop()
                pauseTime = SystemClock.elapsedRealtime()
            }else if(playType== RecordHelper.RecordState.PAUSE){
                recordManager.resume()
                // Adding the paused span to base leaves the paused time out of the count. For
                // example, with base 1000, a pause at 5000 and a resume at 8000, base becomes
                // 4000, so the display resumes at 4000 ms.
                tv_time.base += SystemClock.elapsedRealtime() - pauseTime
                tv_time.start()
            }
        }


    }

    private fun initRecordEvent(){
        recordManager!!.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState) {
                Log.e("pwx", "onStateChange: $state")
                // IDLE and FINISH show the start icon and grey out the pause text. RECORDING and
                // PAUSE show the stop icon and switch the pause text's label. All other states are
                // ignored.
                when (state) {
                    RecordHelper.RecordState.IDLE -> {
                        playType=RecordHelper.RecordState.IDLE
                        iv_img.setImageResource(R.drawable.daili_icon_kaishiluyin)
                        tv_zanting.setTextColor(ContextCompat.getColor(context,R.color.greyColor))
                    }
                    RecordHelper.RecordState.RECORDING -> {
                        playType=RecordHelper.RecordState.RECORDING
                        iv_img.setImageResource(R.drawable.daili_icon_jieshuluyin)
                        tv_zanting.setTextColor(ContextCompat.getColor(context,R.color.commonBlackColor))
                        tv_zanting.text="暂停"
                    }
                    RecordHelper.RecordState.PAUSE -> {
                        playType=RecordHelper.RecordState.PAUSE
                        iv_img.setImageResource(R.drawable.daili_icon_jieshuluyin)
                        tv_zanting.setTextColor(ContextCompat.getColor(context,R.color.commonBlackColor))
                        tv_zanting.text="继续"

                    }
                    RecordHelper.RecordState.FINISH -> {
                        playType=RecordHelper.RecordState.FINISH
                        iv_img.setImageResource(R.drawable.daili_icon_kaishiluyin)
                        tv_zanting.setTextColor(ContextCompat.getColor(context,R.color.greyColor))
                    }

                    else -> {}
                }
            }

            override fun onError(error: String) {
                Log.e("pwx", "onError: $error")

            }
        })

        // Sends the finished file's path on the default EventBus, then closes the popup.
        recordManager!!.setRecordResultListener { result ->
            EventBus.getDefault().post(LuYinEvent(result.path))
            dismiss()
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops the recorder on every dismissal, including the one triggered by the result
        // listener.
        recordManager.stop()
    }
}
