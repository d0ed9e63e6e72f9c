/*
 * Drives the offline recognition settings screen by binding its switch and download progress bar
 * to the shared ImageRecognitionManager state stream. onCreateView finds the views, and onResume
 * subscribes them to that stream while also turning switch toggles into manager events. The
 * Disposables gathered in onResume go into the disposables field, and onPause disposes them. The
 * lateinit views must therefore be assigned before onResume runs any subscription.
 */
package com.bridabex.subtemp.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.bridabex.subtemp.R
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.recognition.ImageRecognitionManager
import com.bridabex.subtemp.recognition.RecognitionEvent
import com.bridabex.subtemp.recognition.downloadBarValue
import com.bridabex.subtemp.recognition.downloadBarVisibility
import com.bridabex.subtemp.recognition.isDownloadBarInderterminate
import com.bridabex.subtemp.widget.MySwitch

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class OfflineRecognitionSettingFragment : BaseFragment() {
	
	//region Properties
	
	lateinit var parentView: LinearLayout
	lateinit var switchEnableOfflineRecognition: MySwitch
	lateinit var progressDownload: ProgressBar
	lateinit var progressBarLayout: RelativeLayout
	
	val disposables = mutableListOf<Disposable?>()
	
	//endregion
	
	//region Methods
	
	private fun subscribeToRecognitionState(): List<Disposable> {
		
		// This local list shadows the field; onResume adds its contents to the field.
		val disposables = ArrayList<Disposable>()
		
		// take(1) sets the switch only from the first state after resuming, so later state
		// emissions never override what the user toggles.
		disposables += ImageRecognitionManager.stateObservable.map { state ->
			
			state.isOfflineRecognitionEnabled
		}.take(1).subscribe {
			switchEnableOfflineRecognition.isChecked = it
		}
		
		// distinctUntilChanged touches the view only when the derived value actually changes, not
		// on every unrelated state emission.
		disposables += ImageRecognitionManager.stateObservable.map { state ->
			
			state.downloadBarVisibility()
		}.distinctUntilChanged().subscribe {
			progressBarLayout.visibility = it
		}
		
		disposables += ImageRecognitionManager.stateObservable.map { state ->
			
			state.downloadBarValue()
		}.distinctUntilChanged().subscribe {
			progressDownload.progress = it
		}
		
		disposables += ImageRecognitionManager.stateObservable.map { state ->
			
			state.isDownloadBarInderterminate()
		}.distinctUntilChanged().subscribe {
			progressDownload.isIndeterminate = it
		}
		
		return disposables
	}
	
	override fun initActionBar(context: Context?, parent: LinearLayout?) {
		
		super.initActionBar(context, parent)
		
		// The left action bar button acts like the system back button for this screen.
		actionBar.setLeftButton(getString(R.string.back_)) {
			activity?.onBackPressed()
		}
	}
	
	//endregion
	
	//region Interface Methods
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		
		val view = inflater.inflate(R.layout.fragment_offline_recognition_settings, container, false)
		
		parentView = view.findViewById(com.bridabex.subtemp.R.id.parent_view)
		switchEnableOfflineRecognition = view.findViewById(com.bridabex.subtemp.R.id.switch_enable_offline_recognition)
		progressDownload = view.findViewById(com.bridabex.subtemp.R.id.progress_download)
		// Starts determinate, before any state arrives.
		progressDownload.isIndeterminate = false
		progressBarLayout = view.findViewById(com.bridabex.subtemp.R.id.layout_download_progress)
		
		// Must follow the parentView assignment, since reading an unassigned lateinit property
		// throws.
		initActionBar(activity, parentView)
		
		return view
	}

	override fun onPause() {
		
		// filterNotNull is needed because the list type allows null entries, and already-disposed
		// items are skipped.
		disposables.filterNotNull().filter { !it.isDisposed }.forEach { it.dispose() }
		super.onPause()
	}

	override fun onResume() {
		
		// Asks for an update check each time the screen resumes.
		ImageRecognitionManager.pushNewEvent(RecognitionEvent.RequestedCheckForNeuralNetworkUpdates)
		disposables.addAll(subscribeToRecognitionState())
		
		// Forward switch toggles to the recognition manager
		disposables += Observable.create<Boolean> { emitter ->
			
			switchEnableOfflineRecognition.setOnStateChangedListener {
				
				// Emits the switch's current checked value on every state change, not the change
				// itself.
				emitter.onNext(switchEnableOfflineRecognition.isChecked)
			}
		}.subscribe { isEnabled ->
			
			ImageRecognitionManager.pushNewEvent(
				RecognitionEvent.EnableOrDisableOfflineRecognition(isEnabled)
			)
		}
		
		super.onResume()
	}
	
	//endregion
}
