/*
 * Collects the second step of an agent registration: a division and township picked from search
 * dialogs, a street name, a subscriber text field, and three images (front, back and a photo).
 * Each image goes through a permission request, a choice dialog, an activity result, background
 * compression and base64 encoding, and the encoded string lands in image1, image2 or image3. The
 * button that starts an image flow sets selectPhotoFlag, and onActivityResult reads it to pick the
 * slot, so it must be set before any picker or camera launches. On submit, when every required
 * value is present, the values are saved with Hawk and the host activity moves to step 2.
 */
package com.pelridor.abcpay.ui.register

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseFragment
import com.pelridor.abcpay.model.local.RegisterAgentModel
import com.pelridor.abcpay.ui.fragment.search_div.SearchDivisonDialogFragment
import com.pelridor.abcpay.ui.fragment.search_township.SearchTownshipDialogFragment
import com.pelridor.abcpay.utils.ImageUtils
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper
import com.bumptech.glide.Glide

import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import id.zelory.compressor.Compressor

import java.io.File
import java.util.ArrayList

/**
 * Implements both search dialog callbacks, so the division and township picked in those dialogs
 * come back through itemChoose and townitemChoose.
 */
class AgentStepTwoFragment : BaseFragment(), SearchDivisonDialogFragment.chooseCallback, SearchTownshipDialogFragment.chooseCallback {
   @BindView(R.id.btn_submit)
    lateinit var submitBtn:AppCompatButton
    @BindView(R.id.photoiv)
    lateinit var  photoiv:AppCompatImageView
    @BindView(R.id.frontiv)
    lateinit var  frontiv:AppCompatImageView
    @BindView(R.id.backiv)
    lateinit var  backiv:AppCompatImageView
    @BindView(R.id.tv_township)
    lateinit var townshiptv:AppCompatTextView
    @BindView(R.id.tv_div)
    lateinit var  divtv :AppCompatTextView
    @BindView(R.id.et_st)
    lateinit var  edstreet:AppCompatEditText
    @BindView(R.id.et_wp)
    lateinit var edwrap :AppCompatEditText
    private var divName:String?=null
    /**
     * Null means no township is chosen yet; setDivisionText also resets it to null whenever the
     * division changes.
     */
    private var townshipId:Int?=null
    private var subscriberId:String?=null
    private var streetName:String?=null
    /**
     * image1 holds the front image, image2 the back and image3 the photo, all as base64 strings;
     * each stays null until its compression and encoding have finished.
     */
    private var image1:String?=null
    private var image2:String?=null
    private var image3:String?=null
    private var photoBase64: String? = null
    private var frontBase64: String? = null
    private var backBase64: String? = null
    private var photoImagePath: String? = null
    /**
     * Starts empty and gets filled either by the camera callback through setFrontImagePath or by a
     * gallery URI resolved in onActivityResult.
     */
    private var frontImagePath: String = ""
    private var backImagePath: String = ""
    /**
     * 2 selects the front slot, 1 the back slot and 0 the photo slot; null means no image flow has
     * started, and onActivityResult then ignores the result.
     */
    private var selectPhotoFlag: Int? = null
    val label = ArrayList<String>()

    /**
     * onActivityResult compares result codes against these two values; a result with any other
     * request code is dropped.
     */
    private var REQUEST_TAKE_PHOTO = 2
    private var REQUEST_SYSTEM_PICTURE = 0
    /**
     * Assigned in onAttach; every dialog, toast and ImageUtils call below depends on it being set
     * first.
     */
    private lateinit var fragmentActivity: FragmentActivity
    override fun getLayoutId(): Int {

        return R.layout.fragment_register_agent_two
    }

    fun setBackImagePath(path: String) {

        backImagePath = path
    }

    fun setFrontImagePath(path: String) {

        frontImagePath = path
    }

    private fun setDivisionText(divisionName: String) {
        // Example: picking division A and then B clears the township, so a township id from A
        // can't be submitted with B; the first pick also clears it because divName starts null.
        if (divName != divisionName) { townshipId = null; townshiptv.setText("") }
        divtv.setText(divisionName)
        divName=divisionName
        divtv.setError(null);
    }


    private fun setTownshipText(township: String,id: Int) {
        townshiptv. setText(township)
        townshipId=id
        townshiptv.setError(null)
    }

    override fun townitemChoose(choose: String, choosemm: String,id:Int) {
        setTownshipText(choose,id)
    }

    override fun itemChoose(choose: String, choosemm: String) {
        setDivisionText(choose)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host context isn't a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProgressDialog(context)
        ViewHelper.setButtonColor(fragmentActivity, submitBtn, ContextCompat.getColor(fragmentActivity,
                R.color.myRed))
        DataManager(fragmentActivity)
        ProgressUtils(fragmentActivity)
        // Returning false leaves focus and keyboard handling to the EditText; the listener only
        // makes the cursor visible again.
        edwrap.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View, m: MotionEvent): Boolean {
                edwrap.setCursorVisible(true)
                return false
            }

        })
    }

    @OnClick(R.id.btn_submit, R.id.btnCapture1, R.id.btnCapture2, R.id.ic_detect,R.id.layout_div,R.id.layout_township)
    fun btnEvent(view:View) {
        when(view.id) {

           R.id.btn_submit-> {

               // The subscriber field is read here but never validated, so an empty string can be
               // saved.
               subscriberId=edwrap.text.toString()
               streetName=edstreet.text.toString()
               // Runs only when everything is missing; the checks that follow set the same errors
               // again field by field, so several messages can appear for one tap.
               if (divtv.text.isNullOrEmpty() && townshiptv.text.isNullOrEmpty() && edstreet.text!!.isEmpty() && image1==null && image2==null && image3==null) {

                  divtv.setError("Please Select Division Name")
                  townshiptv.setError("Please Select Township Name")
                  edstreet.setError("Street Name is required")
                }
               if (divName==null && townshipId==null){
                   divtv.setError("Please Select Division Name")
                   townshiptv.setError("Please Select Township Name")
               }
               if (divName==null ){
                   divtv.setError("Please Select Division Name")
                   Toast.makeText(fragmentActivity, "Please Select Division Name", Toast.LENGTH_SHORT).show()
               }
               if (townshipId==null ){
                   townshiptv.setError("Please Select Township Name")
                   Toast.makeText(fragmentActivity, "Please Select Township Name", Toast.LENGTH_SHORT).show()
               }
               if (edstreet.text!!.isEmpty()) {
                   edstreet.setError("Street Name is required")
               }
              if (image1==null) {
                  Toast.makeText(fragmentActivity, getString(R.string.error_png).toString(), Toast.LENGTH_SHORT).show()
                }
                if (image2==null) {
                    Toast.makeText(fragmentActivity, getString(R.string.error_png_two).toString(), Toast.LENGTH_SHORT).show()
                }
               if (image3==null) {
                   Toast.makeText(fragmentActivity, "Plaese take Photo", Toast.LENGTH_SHORT).show()
                }

               // Any missing value leaves the user on this step; only the else branch saves and
               // navigates.
               if (divName==null || townshipId==null || edstreet.text!!.isEmpty() || image1==null || image2==null || image3==null) {
                } else {
                  // The !! operators can't fail here: the condition above rules out a null
                  // townshipId, and streetName was assigned from toString at the top of this
                  // branch.
                  val registerData= RegisterAgentModel.RegisterAgentSecondStepModel(divName.toString(), townshipId!!,subscriberId.toString()
                  ,streetName!!,image1.toString(),image2.toString(),image3.toString())
                  // Hawk persists the model in its key-value storage so it outlives this fragment;
                  // the cast on the next line throws if the host isn't AgentRegisterStepActivity.
                  Hawk.put("asdfj3",registerData)
                (activity as AgentRegisterStepActivity).showStep(2)

               }

            }
            R.id.btnCapture1 -> {
                // Option 2 routes the camera path to the front slot, because openCamera sends only
                // option 1 to the back slot.
                selectPhotoFlag = 2
                requestImagePermission(2)

            }
            R.id.btnCapture2 -> {
                selectPhotoFlag = 1
                requestImagePermission(1)

            }
            R.id.ic_detect -> {

                // The photo slot uses its own permission request and dialog, not the ones shared
                // by the two capture buttons.
                selectPhotoFlag = 0
                requestDetectPermission()

            }
            R.id.layout_div -> {
                Handler().postDelayed({
                }, 3000)
                showDivisionSearch()

            }

            R.id.layout_township -> {
                Handler().postDelayed({
                }, 3000)
                // Passes the division text currently shown, which is an empty string if no
                // division was picked.
                showTownshipSearch(divtv.text.toString())

            }

        }

    }



    /**
     * Camera results carry no file: they rely on a path that the ImageUtils callback stored before
     * the camera opened. Gallery results carry a URI that is turned into a file path here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {
            //handle camera image
            if (requestCode == REQUEST_TAKE_PHOTO) {
                if (selectPhotoFlag != null && selectPhotoFlag == 2) {
                    compressFrontImage(File(frontImagePath))
                    Glide.with(this).load(frontImagePath).into(frontiv)
                } else if (selectPhotoFlag != null && selectPhotoFlag == 1) {
                    compressBackImage(File(backImagePath))
                    Glide.with(this).load(backImagePath).into(backiv)
                } else if (selectPhotoFlag != null && selectPhotoFlag == 0) {
                    // Stays null if the callback from openGallery never fired; the toast then
                    // shows the text null.
                    if (photoImagePath != null) {
                        compressPhotoImage(File(photoImagePath))
                        Glide.with(this).load(photoImagePath).into(photoiv)
                    } else {

                        Toast.makeText(fragmentActivity, "image is $photoImagePath ", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            //handle gallery file
            if (requestCode == REQUEST_SYSTEM_PICTURE) {
                if (selectPhotoFlag != null && selectPhotoFlag == 2) {
                    // A missing URI, for example from an empty selection, skips the slot with no
                    // message.
                    if (data?.data != null) {
                        val fileUri = data.data
                        frontImagePath = ImageUtils(fragmentActivity).getFilePath(fileUri!!)
                        compressFrontImage(File(frontImagePath))
                        Glide.with(this).load(frontImagePath).into(frontiv)

                    }
                } else if (selectPhotoFlag != null && selectPhotoFlag == 1) {
                    if (data?.data != null) {
                        val fileUri = data.data
                        backImagePath = ImageUtils(fragmentActivity).getFilePath(fileUri!!)
                        compressBackImage(File(backImagePath))
                        Glide.with(this).load(backImagePath).into(backiv)
                    }
                } else if (selectPhotoFlag != null && selectPhotoFlag == 0) {
                    if (data?.data != null) {
                        val fileUri = data.data
                       photoImagePath = ImageUtils(fragmentActivity).getFilePath(fileUri!!)
                        compressPhotoImage(File(photoImagePath))
                        Glide.with(this).load(photoImagePath).into(photoiv)

                    }
                }
            }
        }
    }


    /**
     * Decodes the compressed file and encodes it to base64; the string is kept in photoBase64 and
     * also copied into image3, which the submit check reads.
     */
    private fun processPhotoImage(file: File) {

        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        photoBase64 = ImageUtils(fragmentActivity).convertBase64(bitmap)
        image3= photoBase64

    }
    private fun processBackImage(file: File) {

        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        backBase64 = ImageUtils(fragmentActivity).convertBase64(bitmap)
        image2 = backBase64

    }
    private fun processFrontImage(file: File) {

        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        frontBase64 = ImageUtils(fragmentActivity).convertBase64(bitmap)
        image1 = frontBase64

    }
    /**
     * The success callback decodes the compressed file.
     */
    private fun compressPhotoImage(file: File) {
        // Compression runs on an IO thread and the callbacks run on the main thread, so image3 is
        // only written on the main thread; if compression fails, image3 keeps its earlier value,
        // which is null on a first attempt.
        Compressor(fragmentActivity)
            .compressToFileAsFlowable(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> processPhotoImage(result)
            }, { throwable  ->
                Log.d("mylog","error "+throwable.message)
                throwable.printStackTrace() })
    }
    /**
     * Same pipeline as the photo slot, but it feeds image2 through processBackImage, and errors
     * are only printed.
     */
    private fun compressBackImage(file: File) {
        Compressor(fragmentActivity)
            .compressToFileAsFlowable(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> processBackImage(result)
            }, { throwable  -> throwable.printStackTrace() })
    }
    /**
     * Same pipeline again, feeding image1 through processFrontImage.
     */
    private fun compressFrontImage(file: File) {
        Compressor(fragmentActivity)
            .compressToFileAsFlowable(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file2 -> processFrontImage(file2) }, { obj -> obj.printStackTrace() })
    }
    /**
     * The callback has to store the path before the camera result arrives, because the
     * REQUEST_TAKE_PHOTO branch reads frontImagePath or backImagePath directly.
     */
    private fun openCamera(option: Int) {
        ImageUtils(fragmentActivity).openFragBackCamera(this, object : ImageUtils.imageCallback {
            override fun setImage(imagePath: String) {
                // option 1 is the back image, otherwise the front image
                if (option == 1) setBackImagePath(imagePath) else setFrontImagePath(imagePath)
            }
        })
    }

    /**
     * Calls ImageUtils.openFragFrontCamera and keeps the reported path in photoImagePath, which
     * the camera branch of onActivityResult reads for slot 0.
     */
    private fun openGallery() {
        ImageUtils(fragmentActivity).openFragFrontCamera(this, object : ImageUtils.imageCallback {
            override fun setImage(imagePath: String) {

                photoImagePath = imagePath
            }
        })
    }
    /**
     * Always calls pickPhotoFrag with this fragment as the result target; the slot comes from
     * selectPhotoFlag, not from option.
     */
    private fun launchGalleryIntent(option: Int) {
        ImageUtils(fragmentActivity).pickPhotoFrag(this)

    }

    /**
     * The lookups come after show() because an AlertDialog installs its content view only when it
     * is shown. Tapping camera_layout calls launchGalleryIntent, and tapping gallery_layout calls
     * openCamera.
     */
    private fun showImageOptionsDialog(option: Int) {
        val builder = AlertDialog.Builder(fragmentActivity)
        builder.setView(View.inflate(fragmentActivity, R.layout.azcamera_dialog_add_photo, null))
        val dialog = builder.create()
        dialog.show()

        val cameralay = dialog.findViewById<ViewGroup>(R.id.camera_layout)
        val gallerylay = dialog.findViewById<ViewGroup>(R.id.gallery_layout)
        cameralay.setOnClickListener {
            launchGalleryIntent(option)
            dialog.dismiss()
        }

        gallerylay.setOnClickListener {
            openCamera(option)
            dialog.dismiss()
        }
    }

    /**
     * request emits one boolean that is true only if all three permissions are granted; a denial
     * does nothing, so no dialog appears.
     */
    private fun requestImagePermission(option: Int) {
        RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        showImageOptionsDialog(option)
                    }
                }
    }
    /**
     * requestEachCombined merges the three results into one Permission: it is granted only when
     * all are granted, and it toasts only when the system would still show a rationale, so a
     * permanent denial stays silent.
     */
    private fun requestDetectPermission() {
        RxPermissions(this)
            .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
            .subscribe { permission ->
                if (permission.granted) {

                    showDetectOptionsDialog()
                } else if (permission.shouldShowRequestPermissionRationale) {
                     Toast.makeText(fragmentActivity, "Can't detect permission!", Toast.LENGTH_SHORT).show()
                }
            }
    }
    private fun showDetectOptionsDialog() {
        val builder = AlertDialog.Builder(fragmentActivity)
        builder.setView(View.inflate(fragmentActivity, R.layout.azcamera_dialog_add_photo, null))
        val dialog = builder.create()
        dialog.show()

        val cameralay = dialog.findViewById<ViewGroup>(R.id.camera_layout)
        val gallerylay = dialog.findViewById<ViewGroup>(R.id.gallery_layout)
        // Here camera_layout starts pickPhotoFrag, and gallery_layout calls openGallery, which
        // stores photoImagePath.
        cameralay.setOnClickListener {
            ImageUtils(fragmentActivity).pickPhotoFrag(this)
            dialog.dismiss()
        }

        gallerylay.setOnClickListener {
            openGallery()
            dialog.dismiss()
        }
    }

    /**
     * Both search dialogs are shown under the same tag on the fragment manager.
     */
    private fun showDivisionSearch() {
        val dialog = SearchDivisonDialogFragment()
        dialog.setCallback(this)
        dialog.show(fragmentManager, "search__dialog_fragment")
    }
    private fun showTownshipSearch(division:String) {
        val dialog = SearchTownshipDialogFragment(division)
        dialog.setCallback(this)
        // Sets this fragment as the target in addition to the explicit callback, so the township
        // dialog can reach it either way.
        dialog.setTargetFragment(this, 0)
        dialog.show(fragmentManager, "search__dialog_fragment")
    }


}
