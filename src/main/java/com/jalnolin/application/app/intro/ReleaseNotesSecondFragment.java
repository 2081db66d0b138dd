package com.jalnolin.application.app.intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;

/**
 * Slide 2 of the release notes shown by AppIntroActivity.
 */
public class ReleaseNotesSecondFragment extends Fragment {

    public static ReleaseNotesSecondFragment newInstance() {
        return new ReleaseNotesSecondFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_release_notes_second, container, false);
    }
}
