package com.jalnolin.application.app.intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;

/**
 * Slide 3 of the release notes shown by AppIntroActivity.
 */
public class ReleaseNotesThirdFragment extends Fragment {

    public static ReleaseNotesThirdFragment newInstance() {
        return new ReleaseNotesThirdFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_release_notes_third, container, false);
    }
}
