/*
 * Binds the quiz screen's widgets to the package-visible fields of a QuizQuestionActivity through
 * ButterKnife's Injector interface, and clears them again. When the activity calls
 * ButterKnife.inject(this), that call reaches inject here. inject looks up each id in source
 * through the Finder and stores the cast view in the matching field. reset sets the same fields
 * back to null. The fields must stay non-private and keep their declared types, and every id must
 * exist in the inflated layout, because each lookup is required.
 */
package cdac.com.android_skill.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cdac.com.android_skill.R;
import cdac.com.android_skill.customscroll.ObservableScrollView;
import cdac.com.android_skill.fancybuttons.FancyButton;

public class QuizQuestionActivity$$ViewInjector<T extends QuizQuestionActivity> implements ButterKnife.Injector<T> {
    /**
     * Each pair of lines first finds the view by id in source and then casts it to the field's
     * declared type. If the id is absent, or the view in the layout has another class, the call
     * fails with an exception naming the quoted field. The single view local is reused for every
     * lookup. The pairs are independent, so their order does not matter. ButterKnife.inject must
     * still run after setContentView, as the activity does, or the very first lookup fails.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fancy_final_submit, "field 'fancy_final_submit'");
        target.fancy_final_submit = (FancyButton) finder.castView(view, R.id.fancy_final_submit, "field 'fancy_final_submit'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.cl, "field 'cl'");
        target.cl = (CoordinatorLayout) finder.castView(view, R.id.cl, "field 'cl'");
        // The description names the Java field, navigationView here and drawer below, not the id,
        // so an error message points at the field declaration to check.
        view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
        target.navigationView = (NavigationView) finder.castView(view, R.id.nav_view, "field 'navigationView'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
        target.drawer = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawer'");
        view = finder.findRequiredView(source, R.id.hori_scroll_quiz, "field 'hori_scroll_quiz'");
        target.hori_scroll_quiz = (HorizontalScrollView) finder.castView(view, R.id.hori_scroll_quiz, "field 'hori_scroll_quiz'");
        view = finder.findRequiredView(source, R.id.lin_lay_hori_quizz, "field 'lin_lay_hori_quizz'");
        target.lin_lay_hori_quizz = (LinearLayout) finder.castView(view, R.id.lin_lay_hori_quizz, "field 'lin_lay_hori_quizz'");
        view = finder.findRequiredView(source, R.id.nav_lin_lay_quiz_container, "field 'nav_lin_lay_quiz_container'");
        target.nav_lin_lay_quiz_container = (LinearLayout) finder.castView(view, R.id.nav_lin_lay_quiz_container, "field 'nav_lin_lay_quiz_container'");
        view = finder.findRequiredView(source, R.id.lin_nav, "field 'lin_nav'");
        target.lin_nav = (LinearLayout) finder.castView(view, R.id.lin_nav, "field 'lin_nav'");
        // The option buttons, cards, label views and tick views form parallel A to D groups. The
        // activity passes one member of each group together to its colour helpers, so an id
        // swapped between two groups would style the wrong card.
        view = finder.findRequiredView(source, R.id.fancy_btn_option_A, "field 'fancy_btn_option_A'");
        target.fancy_btn_option_A = (FancyButton) finder.castView(view, R.id.fancy_btn_option_A, "field 'fancy_btn_option_A'");
        view = finder.findRequiredView(source, R.id.fancy_btn_option_B, "field 'fancy_btn_option_B'");
        target.fancy_btn_option_B = (FancyButton) finder.castView(view, R.id.fancy_btn_option_B, "field 'fancy_btn_option_B'");
        view = finder.findRequiredView(source, R.id.fancy_btn_option_C, "field 'fancy_btn_option_C'");
        target.fancy_btn_option_C = (FancyButton) finder.castView(view, R.id.fancy_btn_option_C, "field 'fancy_btn_option_C'");
        view = finder.findRequiredView(source, R.id.fancy_btn_option_D, "field 'fancy_btn_option_D'");
        target.fancy_btn_option_D = (FancyButton) finder.castView(view, R.id.fancy_btn_option_D, "field 'fancy_btn_option_D'");
        view = finder.findRequiredView(source, R.id.card_view_option_A, "field 'card_view_option_A'");
        target.card_view_option_A = (CardView) finder.castView(view, R.id.card_view_option_A, "field 'card_view_option_A'");
        view = finder.findRequiredView(source, R.id.card_view_option_B, "field 'card_view_option_B'");
        target.card_view_option_B = (CardView) finder.castView(view, R.id.card_view_option_B, "field 'card_view_option_B'");
        view = finder.findRequiredView(source, R.id.card_view_option_C, "field 'card_view_option_C'");
        target.card_view_option_C = (CardView) finder.castView(view, R.id.card_view_option_C, "field 'card_view_option_C'");
        view = finder.findRequiredView(source, R.id.card_view_option_D, "field 'card_view_option_D'");
        target.card_view_option_D = (CardView) finder.castView(view, R.id.card_view_option_D, "field 'card_view_option_D'");
        // card_view_previous and card_view_next are the cards the activity slides off and back on
        // screen while scrolling, and hides on the first or last question.
        view = finder.findRequiredView(source, R.id.card_view_previous, "field 'card_view_previous'");
        target.card_view_previous = (CardView) finder.castView(view, R.id.card_view_previous, "field 'card_view_previous'");
        view = finder.findRequiredView(source, R.id.card_view_next, "field 'card_view_next'");
        target.card_view_next = (CardView) finder.castView(view, R.id.card_view_next, "field 'card_view_next'");
        view = finder.findRequiredView(source, R.id.text_view_option_A, "field 'text_view_option_A'");
        target.text_view_option_A = (TextView) finder.castView(view, R.id.text_view_option_A, "field 'text_view_option_A'");
        view = finder.findRequiredView(source, R.id.text_view_option_B, "field 'text_view_option_B'");
        target.text_view_option_B = (TextView) finder.castView(view, R.id.text_view_option_B, "field 'text_view_option_B'");
        view = finder.findRequiredView(source, R.id.text_view_option_C, "field 'text_view_option_C'");
        target.text_view_option_C = (TextView) finder.castView(view, R.id.text_view_option_C, "field 'text_view_option_C'");
        view = finder.findRequiredView(source, R.id.text_view_option_D, "field 'text_view_option_D'");
        target.text_view_option_D = (TextView) finder.castView(view, R.id.text_view_option_D, "field 'text_view_option_D'");
        // The tick views show either an option letter or a check mark, so they must be TextViews
        // in the layout for the cast to succeed.
        view = finder.findRequiredView(source, R.id.text_view_option_tick_A, "field 'text_view_option_tick_A'");
        target.text_view_option_tick_A = (TextView) finder.castView(view, R.id.text_view_option_tick_A, "field 'text_view_option_tick_A'");
        view = finder.findRequiredView(source, R.id.text_view_option_tick_B, "field 'text_view_option_tick_B'");
        target.text_view_option_tick_B = (TextView) finder.castView(view, R.id.text_view_option_tick_B, "field 'text_view_option_tick_B'");
        view = finder.findRequiredView(source, R.id.text_view_option_tick_C, "field 'text_view_option_tick_C'");
        target.text_view_option_tick_C = (TextView) finder.castView(view, R.id.text_view_option_tick_C, "field 'text_view_option_tick_C'");
        view = finder.findRequiredView(source, R.id.text_view_option_tick_D, "field 'text_view_option_tick_D'");
        target.text_view_option_tick_D = (TextView) finder.castView(view, R.id.text_view_option_tick_D, "field 'text_view_option_tick_D'");
        view = finder.findRequiredView(source, R.id.text_view_quiz_question, "field 'text_view_quiz_question'");
        target.text_view_quiz_question = (TextView) finder.castView(view, R.id.text_view_quiz_question, "field 'text_view_quiz_question'");
        // The layout must declare the app's ObservableScrollView for this id; a plain ScrollView
        // would fail the cast, and the activity needs this class to register its scroll listener.
        view = finder.findRequiredView(source, R.id.quiz_scroll_view, "field 'quiz_scroll_view'");
        target.quiz_scroll_view = (ObservableScrollView) finder.castView(view, R.id.quiz_scroll_view, "field 'quiz_scroll_view'");
    }

    /**
     * Nulls every field that inject assigned, in the same order, so the activity stops holding its
     * views. After reset, any listener that still touches these fields would meet null; the
     * activity's onDestroy does not call it.
     */
    @Override
    public void reset(T target) {
        target.fancy_final_submit = null;
        target.toolbar = null;
        target.cl = null;
        target.navigationView = null;
        target.drawer = null;
        target.hori_scroll_quiz = null;
        target.lin_lay_hori_quizz = null;
        target.nav_lin_lay_quiz_container = null;
        target.lin_nav = null;
        target.fancy_btn_option_A = null;
        target.fancy_btn_option_B = null;
        target.fancy_btn_option_C = null;
        target.fancy_btn_option_D = null;
        target.card_view_option_A = null;
        target.card_view_option_B = null;
        target.card_view_option_C = null;
        target.card_view_option_D = null;
        target.card_view_previous = null;
        target.card_view_next = null;
        target.text_view_option_A = null;
        target.text_view_option_B = null;
        target.text_view_option_C = null;
        target.text_view_option_D = null;
        target.text_view_option_tick_A = null;
        target.text_view_option_tick_B = null;
        target.text_view_option_tick_C = null;
        target.text_view_option_tick_D = null;
        target.text_view_quiz_question = null;
        target.quiz_scroll_view = null;
    }
}
