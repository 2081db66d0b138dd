package com.jalnolin.application.feedback.add;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;

/**
 * Shown over the feedback form once the feedback was sent; its button closes the screen.
 */
public class FeedbackResultFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The result covers the form below it, so touches must not reach the form.
        view.setClickable(true);
        view.findViewById(R.id.btn_feedback_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole activity, the form included, not just this fragment.
                getActivity().finish();
            }
        });
    }
}
