/*
 * Binds the license agreement screen to a layout that shows a PDF and turns toolbar taps and back
 * presses into screen events. Cancel and accept taps are pushed into one PublishSubject, which is
 * listed with back presses as the screen's events, so both the cancel item and the back button
 * emit CancelClicked.
 */
package com.bridabex.subtemp.signinviews.licenseAgreement

import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.backPresses
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.databinding.LicenseAgreementBinding
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.rxfeedback.mapDistinct
import com.bridabex.subtemp.rxfeedback.mapNotNull
import com.bridabex.subtemp.utilities.activity
import com.bridabex.subtemp.widget.setLogo
import io.reactivex.subjects.PublishSubject

val LicenseAgreementLayout: ViewBinding<LicenseAgreementScreen> =
    LayoutBinder.create<LicenseAgreementScreen, Event, LicenseAgreementBinding>(LicenseAgreementBinding::inflate, { it.sink }) { view ->
    val publishSubject: PublishSubject<Event> = PublishSubject.create<Event>()

    // The logo tap goes straight to MainActivity's home page without emitting any event, and the
    // cast requires the hosting activity to be MainActivity.
    view.actionBar.setLogo { (view.activity as MainActivity).goToHomePage() }
    view.actionBar.leftItems {
        cancel {
            publishSubject.onNext(Event.CancelClicked)
        }
    }

    // The PDF is loaded only when the file's absolute path changes, so repeated screen states with
    // the same file don't reload it.
    bind { screen ->
        subscriptions = listOf(
            screen
                .mapNotNull { it.file }
                .distinctUntilChanged { lhs, rhs -> lhs.absolutePath == rhs.absolutePath }
                .subscribe { file ->
                    view.pdfView
                            .fromFile(file)
                            .load()
                },
            screen
                .mapDistinct { it.isShowingAcceptItem }
                .subscribe { isShowingAcceptItem ->
                    view.actionBar.rightItems {
                        // When the flag is false this block adds no item, so no accept label is
                        // offered.
                        if (isShowingAcceptItem) label(SubWayApplication.getAppContext().getString(R.string.accept), true, tag = "Accept") {
                            publishSubject.onNext(Event.AgreeClicked)
                        }
                    }
                }
        )
        events = listOf(
                publishSubject,
                view.root.backPresses().map { Event.CancelClicked as Event }
        )
    }
}
