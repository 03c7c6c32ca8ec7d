package cdac.com.android_skill.activity;

import android.os.Bundle;
import android.view.View;

import cdac.com.android_skill.R;

/**
 * The quiz result screen for a certification test: the same figures and pie from the extras
 * score, totalQuestion, wrongAnswer, per and wrongPer. The test hands on no question list, so
 * there is no analysis.
 */
public class CertificationQuizResultDisplayActivity extends QuizResultDisplayActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("BUNDLE", new Bundle());
        super.onCreate(savedInstanceState);
        findViewById(R.id.button_analysis).setVisibility(View.GONE);
    }
}
