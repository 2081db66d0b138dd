/*
 * Shows three release-notes slides in order in an AppIntro2 pager. When the user presses done, it
 * returns RESULT_OK to the caller and closes.
 */
package com.jalnolin.application.app.intro;

import android.os.Bundle;

import com.github.paolorotolo.appintro.AppIntro2;

public class AppIntroActivity extends AppIntro2 {

    @Override
    public void init(Bundle savedInstanceState) {
        addSlide(ReleaseNotesFragment.newInstance());
        addSlide(ReleaseNotesSecondFragment.newInstance());
        addSlide(ReleaseNotesThirdFragment.newInstance());
    }

    @Override
    public void onDonePressed() {
        setResult(RESULT_OK);
        finish();
    }

}
