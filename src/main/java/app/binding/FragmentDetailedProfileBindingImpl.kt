/*
 * Binds the profile edit screen to a DetailedProfileFragment and turns its clicks into fragment
 * actions. The private constructor maps 14 view slots, creates one ClickListener for each
 * clickable view with ids 1 to 8, and sets bit 2 so the first executeBindings attaches them all.
 * setViewModel later sets bit 1, so the next pass points the shared focus listener at the new
 * fragment. onClick navigates, launches the fragment's picker, clears input focus, or caches the
 * picked files and starts the profile upload on permissionViewModel. mDirtyFlags is only accessed
 * under the instance lock.
 */
package app.binding

import android.content.Context
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import cc.dravevex.cheerup2.BR
import cc.dravevex.cheerup2.R
import app.callback.ClickListener
import app.model.ResultState
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.ui.AttachmentCacher
import app.ui2.DetailedProfileFragment
import app.ui2.SearchContainerFragment
import app.viewmodel.registerDetailedProfileSuspend
import app.dialog.MessageDialogFragment

/**
 * Binds the profile edit layout into 14 view slots; slots 9 to 13 are the spinners mapped by id in
 * SPARSE_INT_ARRAY and handed to the base class with the other tagged views.
 */
class FragmentDetailedProfileBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentDetailedProfileBinding(
    bindingComponent, root, 0, bindings[6] as TextView, bindings[3] as ImageView,
    bindings[9] as Spinner, bindings[10] as Spinner, bindings[11] as Spinner,
    bindings[12] as Spinner, bindings[13] as Spinner, bindings[7] as EditText,
    bindings[5] as ImageView
), ClickListener.ClickHandler {

    /**
     * mapBindings fills the 14-slot array from the layout and SPARSE_INT_ARRAY before the private
     * constructor casts from it.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, null, SPARSE_INT_ARRAY)
    )

    companion object {
        // Maps view ids with no binding tag to their slot in the bindings array; the numbers must
        // match the indices read in the base constructor call.
        private val SPARSE_INT_ARRAY = SparseIntArray()

        init {
            // For example, the view with id height lands in slot 9, which the base constructor
            // receives as spinnerOne.
            SPARSE_INT_ARRAY.put(R.id.height, 9)
            SPARSE_INT_ARRAY.put(R.id.profileParam1, 10)
            SPARSE_INT_ARRAY.put(R.id.profileParam2, 11)
            SPARSE_INT_ARRAY.put(R.id.profileParam3, 12)
            SPARSE_INT_ARRAY.put(R.id.profileParam4, 13)
        }
    }

    /**
     * Hides the soft keyboard when the watched field loses focus. fragment must be set before any
     * focus change, gaining or losing, because it is unwrapped first.
     */
    class SoftInputHideListener : View.OnFocusChangeListener {
        /**
         * executeBindings assigns this before it attaches the listener to inputText.
         */
        var fragment: DetailedProfileFragment? = null
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            val owner = fragment!!
            if (!hasFocus) {
                // HIDE_NOT_ALWAYS leaves the keyboard showing if the user opened it explicitly.
                val imm = owner.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

    }

    /**
     * A single SoftInputHideListener is reused across passes. It is created on the first pass that
     * has a fragment.
     */
    private var soft: SoftInputHideListener? = null

    // bit 0: fragment changed, bit 1: full rebind pending
    private var mDirtyFlags: Long = -1L

    // views
    private val rootLayout: LinearLayout
    /**
     * These views have no field in the base class, so init casts them from slots 0, 1, 2, 4 and 8.
     */
    private val backButton: ImageView
    private val searchButton: ImageView
    private val contentLayout: LinearLayout
    private val saveLabel: TextView

    // listeners
    private val rootClickListener: View.OnClickListener = ClickListener(this, 1)
    /**
     * Id 8 runs the submit branch of onClick, and executeBindings attaches it to saveLabel.
     */
    private val saveClickListener: View.OnClickListener = ClickListener(this, 8)
    /**
     * These listeners are built in init with ids 6, 7, 4, 5, 2 and 3. The root and save listeners
     * are built where they are declared, which runs before init.
     */
    private val imageClickListener: View.OnClickListener
    private val videoClickListener: View.OnClickListener
    private val settingClickListener: View.OnClickListener
    private val contentClickListener: View.OnClickListener
    private val backClickListener: View.OnClickListener
    private val searchClickListener: View.OnClickListener

    /**
     * The ids given to each ClickListener select the matching branch of onClick, so renumbering
     * one means changing onClick too.
     */
    init {
        // The base class already holds videoText and buttonSetting, so only their tags are cleared
        // here.
        videoText.tag = null
        buttonSetting.tag = null
        rootLayout = bindings[0] as LinearLayout
        rootLayout.setTag(null)
        backButton = bindings[1] as ImageView
        backButton.setTag(null)
        searchButton = bindings[2] as ImageView
        searchButton.setTag(null)
        imageClickListener = ClickListener(this, 6)

        videoClickListener = ClickListener(this, 7)
        settingClickListener = ClickListener(this, 4)

        contentClickListener = ClickListener(this, 5)

        backClickListener = ClickListener(this, 2)


        searchClickListener = ClickListener(this, 3)
        // Slot 4 is the content layout, and a click on it clears input focus.
        contentLayout = bindings[4] as LinearLayout
        contentLayout.setTag(null)
        // Slot 8 is the save label. Slots 3, 5, 6 and 7 were already passed to the base
        // constructor as the settings button, profile image, video label and input field.
        saveLabel = bindings[8] as TextView
        saveLabel.setTag(null)
        inputText.tag = null
        profileImage.tag = null
        // Registering the binding on the root lets data binding look it up from the view later.
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Bit 0x2 makes the first executeBindings attach every click listener. It also falls
            // inside the 0x3 focus mask, so the focus listener is set or cleared on that pass.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Flags are read and reset under the lock, so a setViewModel call during binding sets a
        // fresh bit and triggers another pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val fragment = mViewModel
        var focusListener: SoftInputHideListener? = null
        // For example, after construction the flags are 2, and 2 and 3 gives 2, so the focus step
        // runs. After setViewModel alone the flags are 1, which also passes.
        val fragmentDirty = dirtyFlags and 0x3L
        if (fragmentDirty != 0L && fragment != null) {
            // The focus listener is created once and reused; only its fragment is replaced on
            // later rebinds.
            focusListener = soft
            if (focusListener == null) {
                focusListener = SoftInputHideListener()
                soft = focusListener
            }
            focusListener.fragment = fragment
        }
        // The click listeners never change, so they are only attached on a full rebind.
        if ((dirtyFlags and 0x2L) != 0L) {
            videoText.setOnClickListener(videoClickListener)
            buttonSetting.setOnClickListener(settingClickListener)
            rootLayout.setOnClickListener(rootClickListener)
            backButton.setOnClickListener(backClickListener)
            searchButton.setOnClickListener(searchClickListener)
            contentLayout.setOnClickListener(contentClickListener)
            saveLabel.setOnClickListener(saveClickListener)
            profileImage.setOnClickListener(imageClickListener)
        }
        // With no fragment, focusListener stays null, and the field's focus listener is removed.
        if (fragmentDirty != 0L) {
            inputText.onFocusChangeListener = focusListener
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // This is true until the first pass runs, and again after each setViewModel or
            // invalidateAll.
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The value 2 covers the click listeners and, through the 0x3 mask, the focus listener
            // as well.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only BR.viewModel is handled; other ids return false without touching the binding.
        if (BR.viewModel == variableId) {
            // A null value is accepted, and the next pass then removes the input field's focus
            // listener.
            setViewModel(variable as DetailedProfileFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observables are registered, so this never requests a rebind.
        return false
    }

    override fun setViewModel(viewModel: DetailedProfileFragment?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 1 only re-runs the focus-listener step; the click listeners stay as they are.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    /**
     * Every branch does nothing when viewModel is null. Routing: 1 root layout, 2 back button, 3
     * search button, 4 setting button, 5 content layout, 6 profile image, 7 video text, 8
     * save label.
     */
    override fun onClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            2 -> {
                // The elvis return leaves onClick when no fragment is set.
                val fragment = mViewModel ?: return
                // Goes back if the back stack has entries. Only when it is empty is the container
                // replaced with the search screen.
                if (fragment.parentFragmentManager.backStackEntryCount > 0) {
                    // popBackStack is asynchronous; the pop runs when the fragment manager next
                    // executes its pending transactions.
                    fragment.parentFragmentManager.popBackStack()
                    return
                }
                // The transaction is begun on the parent fragment manager and passed to
                // FragmentSwapper with R.id.container. It is not committed in this method.
                FragmentSwapper.replaceFragment(
                    SearchContainerFragment.Companion,
                    1,
                    fragment.parentFragmentManager.beginTransaction(),
                    R.id.container
                )
                return
            }
            3 -> {
                val fragment = mViewModel ?: return
                // Unlike id 2, search always replaces the container and ignores the back stack.
                FragmentSwapper.replaceFragment(
                    SearchContainerFragment.Companion,
                    1,
                    fragment.parentFragmentManager.beginTransaction(),
                    R.id.container
                )
            }
            4 -> {
                val fragment = mViewModel ?: return
                // This uses the same parent fragment manager and container id as the search
                // navigation.
                FragmentNavigator.commitFragment(
                    fragment.parentFragmentManager.beginTransaction(),
                    R.id.container
                )
            }
            // Clearing focus fires SoftInputHideListener, which hides the keyboard.
            5 -> {
                mViewModel?.let {
                    it.binding.inputText.clearFocus()
                    // The return inside let leaves onClick; the elvis branch runs only when
                    // mViewModel is null.
                    return
                } ?: return

            }
            6 -> {
                mViewModel?.pickLauncher?.launch("image/*") ?: return

            }
            7 -> {
                mViewModel?.pickLauncher?.launch("video/*") ?: return

            }
            8 -> {
                mViewModel?.let {
                    // An empty path means no attachment; only non-blank paths become multipart
                    // parts below.
                    var cacheFilePathImage = ""
                    var cacheFilePathVideo = ""

                    // One cacher serves both files, so each cacheFilePath is read right after its
                    // own successful cache call.
                    val cacher = AttachmentCacher()
                    // A blank imageUri skips caching, so no image part is sent.
                    if (!it.imageUri.isBlank()) {
                        if (cacher.cache(
                                it.requireContext(),
                                Uri.parse(it.imageUri)
                            )
                        ) {
                            cacheFilePathImage = cacher.cacheFilePath
                        } else {
                            // On failure the path stays empty and the upload still goes ahead
                            // without this attachment.
                            MessageDialogFragment.newInstance(it.getString(R.string.dialog_file_not_found_error))
                                .show(it.parentFragmentManager, "")
                        }
                    }

                    if (!it.videoUri.isBlank()) {
                        if (cacher.cache(
                                it.requireContext(), Uri.parse(
                                    it.videoUri
                                )
                            )
                        ) {
                            cacheFilePathVideo = cacher.cacheFilePath
                        } else {
                            // A dialog is shown for each file that fails, so two failures open two
                            // dialogs.
                            MessageDialogFragment.newInstance(it.getString(R.string.dialog_file_not_found_error))
                                .show(it.parentFragmentManager, "")
                        }
                    }


                    // Files are cached before the loading check, so a tap during an upload still
                    // copies them but sends nothing.
                    it.permissionViewModel.run {
                        // These values are captured before the coroutine starts, so later edits to
                        // the form do not change what is sent.
                        val text = it.binding.inputText.text.toString()
                        // the height spinner's first entry stands for 140
                        val param1 = (140 + it.binding.spinnerOne.selectedItemPosition)
                        // For example, position 25 in spinnerOne sends 165, while the third entry
                        // of spinnerTwo sends 2; spinners two to five send their raw positions.
                        val param2 = (it.binding.spinnerTwo.selectedItemPosition)
                        val param3 = (it.binding.spinnerThree.selectedItemPosition)
                        val param4 = (it.binding.spinnerFour.selectedItemPosition)
                        val param5 = (it.binding.spinnerFive.selectedItemPosition)
                        // userProfile holds ResultState values, and equality with the Loading
                        // instance is the test for an upload in flight.
                        val stateIsLoading = this.userProfile.value == ResultState.Loading.INSTANCE
                        // This return leaves onClick entirely, since let and run are inline.
                        if (stateIsLoading) {
                            return
                        }

                        // Loading is set before the request starts, so a second tap hits the guard
                        // above.
                        this.userProfile.value = ResultState.Loading.INSTANCE

                        // This stays null when no image was picked or caching failed, and the
                        // request then carries no picture part.
                        var imageBody: MultipartBody.Part? = null
                        if (!cacheFilePathImage.isBlank()) {
                            val cacheFileImage = File(cacheFilePathImage)
                            // Example: "a b.jpg" is sent as "a%20b.jpg".
                            val cacheFileEncodedImage = Uri.encode(cacheFileImage.name)
                            val requestBodyImage =
                                cacheFileImage.asRequestBody("image/*".toMediaTypeOrNull())
                            // The image goes under the form field picture; the video below uses
                            // movie.
                            val bodyImage =
                                MultipartBody.Part.createFormData(
                                    "picture",
                                    cacheFileEncodedImage,
                                    requestBodyImage
                                )
                            imageBody = bodyImage
                        }
                        var videoBody: MultipartBody.Part? = null
                        if (!cacheFilePathVideo.isBlank()) {
                            val cacheFileVideo = File(cacheFilePathVideo)
                            val cacheFileEncodedVideo = Uri.encode(cacheFileVideo.name)
                            val requestBodyVideo =
                                cacheFileVideo.asRequestBody("video/*".toMediaTypeOrNull())
                            val bodyVideo =
                                MultipartBody.Part.createFormData(
                                    "movie",
                                    cacheFileEncodedVideo,
                                    requestBodyVideo
                                )
                            videoBody = bodyVideo
                        }

                        // The coroutine runs in the view model's scope, so it is cancelled when
                        // that view model is cleared, not when the fragment goes away.
                        this.viewModelScope.launch {
                            registerDetailedProfileSuspend(
                                text,
                                param1,
                                param2,
                                param3,
                                param4,
                                param5,
                                imageBody,
                                videoBody
                            )
                        }
                    }
                } ?: return
            }
            // Tapping the root layout clears input focus, the same as id 5.
            1 -> {
                mViewModel?.let {
                    it.binding.inputText.clearFocus()
                    return
                } ?: return
            }
        }
    }

}
