/*
 * Builds a QR code image from `content` with the scan kit, shows it in a centered popup, and saves
 * either the bare code or a snapshot of the whole card as a JPEG in the shared image collection.
 * `type` picks the layout and the save gesture. When it is 1, the card shows `daxue` and `zhuanye`
 * and a long press saves the card. Any other value shows an OK button that saves only the code.
 * Both save paths first request permissions through Acp; only when they are granted do they call
 * `saveToDcim` and dismiss the popup. The fields are read once in `onCreate`, so they must be set
 * before the popup is shown.
 */
package com.taltetro.course.view

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltetro.course.R
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.lxj.xpopup.core.CenterPopupView
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import java.io.File
import java.io.OutputStream
import java.util.UUID
import kotlin.jvm.JvmStatic

class QRCodePopup : CenterPopupView {

    constructor(context: Context) : super(context)

    constructor(context: Context, content: String) : this(context) {
        this.content = content
    }

    /**
     * The fields are assigned after the base constructor runs; this works because `onCreate` reads
     * them later, when the popup is built.
     */
    constructor(context: Context, content: String, type: Int, daxue: String, zhuanye: String) : this(context) {
        this.content = content
        this.type = type
        this.daxue = daxue
        this.zhuanye = zhuanye
    }

    var content: String = ""

    /**
     * A value of 1 selects the detail layout with long-press saving; every other value selects the
     * layout with the OK button.
     */
    var type: Int = 0

    var daxue: String = ""

    var zhuanye: String = ""


    override fun getImplLayoutId(): Int = R.layout.popup_qr_code

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvOk = findViewById<TextView>(R.id.tv_ok)
        val tvDaxue = findViewById<TextView>(R.id.tv_daxue)
        val tvZhuanye = findViewById<TextView>(R.id.tv_zhuanye)
        val ivCode = findViewById<ImageView>(R.id.iv_code)
        val clDl = findViewById<ConstraintLayout>(R.id.cl_dl)
        val clAll = findViewById<ConstraintLayout>(R.id.cl_all)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        // A margin of 3 leaves a quiet zone around the code.
        val hmsBuildBitmapOption = HmsBuildBitmapOption.Creator()
            .setBitmapBackgroundColor(Color.WHITE) //---设置生成的二维码图片背景颜色。
            .setBitmapColor(Color.BLACK) //---设置生成的二维码图片内容数据颜色。
            .setBitmapMargin(3) //---设置生成的二维码图片周边区域的空白大小
            .create()
        // The bitmap's pixel width and height come from the image view's declared layout params,
        // not its measured size, so the layout should give it fixed dimensions.
        val layoutParams = ivCode.layoutParams
        val bitmap = ScanUtil.buildBitmap(
            content,
            HmsScan.QRCODE_SCAN_TYPE,
            layoutParams.width,
            layoutParams.height,
            hmsBuildBitmapOption
        )
        ivCode.setImageBitmap(bitmap)
        // This branch hides the OK button and shows the university and major block, so long press
        // is the only way to save.
        if (type == 1) {
            tvOk.visibility = View.GONE
            clDl.visibility = View.VISIBLE
            tvTitle.text = "喊TA微信扫一扫填写信息\n长按保存二维码"
            tvDaxue.text = daxue
            tvZhuanye.text = zhuanye
        } else {
            tvOk.visibility = View.VISIBLE
            clDl.visibility = View.GONE
            tvTitle.text = "喊TA打开公嗨课App扫一扫\n加入我的招生代理"

        }
        // This button saves only the generated QR bitmap, without the title or other text around
        // it.
        tvOk.setOnClickListener {
            Acp.getInstance(context).request(AcpOptions.Builder()
                .setPermissions(
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .build(),
                object : AcpListener {
                    override fun onGranted() {
                        val uuid = UUID.randomUUID()
                        val filename = "ghk_" + uuid.toString()
                        saveToDcim(bitmap, filename, context)
                        dismiss()
                    }

                    // If permission is denied, nothing is saved and the popup stays open.
                    override fun onDenied(permissions: List<String>) {}
                })


        }
        clAll.setOnLongClickListener {
            Acp.getInstance(context).request(AcpOptions.Builder()
                .setPermissions(
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .build(),
                object : AcpListener {
                    override fun onGranted() {
                        // The drawing cache renders the whole card, including its text, so the
                        // saved image matches what is on screen.
                        clAll.isDrawingCacheEnabled = true
                        val bitmap = Bitmap.createBitmap(clAll.drawingCache)
                        val uuid = UUID.randomUUID()
                        val filename = "ghk_" + uuid.toString()
                        saveToDcim(bitmap, filename, context)
                        dismiss()
                    }

                    override fun onDenied(permissions: List<String>) {}
                })
            // Returning true consumes the long press, so no click is handled after it.
            true
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun saveToDcim(bitmap: Bitmap, filename: String, context: Context): Boolean {
            val values = ContentValues()
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename)
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, filename)
            // From Android Q, `RELATIVE_PATH` places the file in a DCIM subfolder. Earlier
            // versions set the `DATA` column to a path in the app's external files directory, with
            // a `.JPEG` suffix added to the name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/公嗨课")
            } else {
                @Suppress("DEPRECATION")
                val path = context.getExternalFilesDir("")!!.absolutePath + File.separator + filename + ".JPEG"
                @Suppress("DEPRECATION")
                values.put(MediaStore.Images.ImageColumns.DATA, path)
            }
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")

            // 保存到媒体数据库
            val uri =
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // 将位图数据字节流输出到数据库中
            var outputStream: OutputStream
            try {
                // Both non-null assertions are inside the try, so a null URI from `insert` is
                // caught and reported as a failure.
                outputStream = context.contentResolver.openOutputStream(uri!!)!!
                // Quality 100 gives the least JPEG compression loss, which keeps the code's edges
                // sharp.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()

            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
                return false
            }

            // 通知刷新相册
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The broadcast carries the content URI returned by `insert`, asking the media scanner
            // to pick up the new image.
            intent.data = uri
            context.sendBroadcast(intent)
            return true
        }
    }
}
