/*
 * Holds direct references to the views of the activity_result layout that this class names, so
 * callers reach them through typed fields instead of repeated id lookups. Callers usually start
 * from inflate, which inflates the layout and hands its root to bind; bind can also be called
 * alone on a root that was inflated elsewhere. bind looks up each child id in a fixed order, stops
 * at the first required one that is absent and throws with that id's resource name. Otherwise it
 * passes all found views to the private constructor, which stores them in final fields. Two views,
 * lastView and shareView, may be absent and are then stored as null; getRoot returns the
 * ConstraintLayout root.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
import com.dratania.racing.charting.charts.LineChart;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private. Every field is final, so a binding points at the same view objects for its whole life,
 * and a layout inflated again needs a new binding.
 */
public final class ActivityResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind fills it by casting the View it is
   * given, so that View must be a ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the platform android.widget.Toolbar, as imported, not an androidx one; passing this
   * field where an androidx toolbar type is expected will not compile.
   */
  @NonNull
  public final Toolbar appToolbar;

  /**
   * bdImg and bdImg1 have separate ids, bd_img and bd_img1, and bind requires both; finding one
   * does not make the other optional.
   */
  @NonNull
  public final ImageView bdImg;

  @NonNull
  public final ImageView bdImg1;

  @NonNull
  public final RelativeLayout bdRl;

  /**
   * Typed as plain View, so only View methods are available without a cast, and bind accepts any
   * view class under this id.
   */
  @NonNull
  public final View firstView;

  /**
   * LineChart is the class from the app's own com.dratania.racing.charting.charts package, so its
   * API is the one defined there, not a platform widget's.
   */
  @NonNull
  public final LineChart graph;

  /**
   * Bound to R.id.horizontal_ProgressBar. Resource ids are case-sensitive, so the mixed case in
   * that id must match the layout exactly.
   */
  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

  /**
   * img1 through img100 are one hundred ImageView fields, each tied to the matching R.id.img_N.
   * They are declared in string order, so img10 and img100 come right after img1 and before img11.
   * The constructor parameters and the lookups in bind keep this same order.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img10;

  @NonNull
  public final ImageView img100;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img12;

  @NonNull
  public final ImageView img13;

  @NonNull
  public final ImageView img14;

  @NonNull
  public final ImageView img15;

  @NonNull
  public final ImageView img16;

  @NonNull
  public final ImageView img17;

  @NonNull
  public final ImageView img18;

  @NonNull
  public final ImageView img19;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img20;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img22;

  @NonNull
  public final ImageView img23;

  @NonNull
  public final ImageView img24;

  @NonNull
  public final ImageView img25;

  @NonNull
  public final ImageView img26;

  @NonNull
  public final ImageView img27;

  @NonNull
  public final ImageView img28;

  @NonNull
  public final ImageView img29;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img30;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final ImageView img32;

  @NonNull
  public final ImageView img33;

  @NonNull
  public final ImageView img34;

  @NonNull
  public final ImageView img35;

  @NonNull
  public final ImageView img36;

  @NonNull
  public final ImageView img37;

  @NonNull
  public final ImageView img38;

  @NonNull
  public final ImageView img39;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img40;

  @NonNull
  public final ImageView img41;

  @NonNull
  public final ImageView img42;

  @NonNull
  public final ImageView img43;

  @NonNull
  public final ImageView img44;

  @NonNull
  public final ImageView img45;

  @NonNull
  public final ImageView img46;

  @NonNull
  public final ImageView img47;

  @NonNull
  public final ImageView img48;

  @NonNull
  public final ImageView img49;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img50;

  @NonNull
  public final ImageView img51;

  @NonNull
  public final ImageView img52;

  @NonNull
  public final ImageView img53;

  @NonNull
  public final ImageView img54;

  @NonNull
  public final ImageView img55;

  @NonNull
  public final ImageView img56;

  @NonNull
  public final ImageView img57;

  @NonNull
  public final ImageView img58;

  @NonNull
  public final ImageView img59;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img60;

  @NonNull
  public final ImageView img61;

  @NonNull
  public final ImageView img62;

  @NonNull
  public final ImageView img63;

  @NonNull
  public final ImageView img64;

  @NonNull
  public final ImageView img65;

  @NonNull
  public final ImageView img66;

  @NonNull
  public final ImageView img67;

  @NonNull
  public final ImageView img68;

  @NonNull
  public final ImageView img69;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img70;

  @NonNull
  public final ImageView img71;

  @NonNull
  public final ImageView img72;

  @NonNull
  public final ImageView img73;

  @NonNull
  public final ImageView img74;

  @NonNull
  public final ImageView img75;

  @NonNull
  public final ImageView img76;

  @NonNull
  public final ImageView img77;

  @NonNull
  public final ImageView img78;

  @NonNull
  public final ImageView img79;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView img80;

  @NonNull
  public final ImageView img81;

  @NonNull
  public final ImageView img82;

  @NonNull
  public final ImageView img83;

  @NonNull
  public final ImageView img84;

  @NonNull
  public final ImageView img85;

  @NonNull
  public final ImageView img86;

  @NonNull
  public final ImageView img87;

  @NonNull
  public final ImageView img88;

  @NonNull
  public final ImageView img89;

  @NonNull
  public final ImageView img9;

  @NonNull
  public final ImageView img90;

  @NonNull
  public final ImageView img91;

  @NonNull
  public final ImageView img92;

  @NonNull
  public final ImageView img93;

  @NonNull
  public final ImageView img94;

  @NonNull
  public final ImageView img95;

  @NonNull
  public final ImageView img96;

  @NonNull
  public final ImageView img97;

  @NonNull
  public final ImageView img98;

  @NonNull
  public final ImageView img99;

  /**
   * Like the numbered images, these named ImageViews are required: bind throws if any of the six
   * ids from img_correct to img_wrong is absent from the layout.
   */
  @NonNull
  public final ImageView imgCorrect;

  @NonNull
  public final ImageView imgGlobe;

  @NonNull
  public final ImageView imgGlobe1;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final ImageView imgWrong;

  /**
   * lastLine is required while lastView below is optional. Both are plain View, so the two differ
   * only in their id and in whether null is allowed.
   */
  @NonNull
  public final View lastLine;

  @NonNull
  public final LinearLayout lastLl;

  /**
   * Nullable because bind looks up R.id.last_view without a null check. When the inflated layout
   * lacks that id, this field is null and every caller must test it before use.
   */
  @Nullable
  public final View lastView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llCurrentScore;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareWhatsapp;

  @NonNull
  public final LinearLayout llThisRace;

  /**
   * mainDataDashboard is a RelativeLayout while mainDataDashboard1 is a LinearLayout. The numeric
   * suffix does not imply the same class, so check the declared type before casting either one.
   */
  @NonNull
  public final RelativeLayout mainDataDashboard;

  @NonNull
  public final LinearLayout mainDataDashboard1;

  /**
   * A TextView, so it shows only whatever text callers set; this class keeps no timer state of its
   * own.
   */
  @NonNull
  public final TextView mainTimer;

  /**
   * This is the androidx NestedScrollView, not the platform ScrollView; code that casts it to
   * ScrollView would fail.
   */
  @NonNull
  public final NestedScrollView nestedScrollView2;

  /**
   * nextButton and updateButton are ImageButtons. bind only locates them, so click listeners and
   * enabled state are left to the code that owns the binding.
   */
  @NonNull
  public final ImageButton nextButton;

  /**
   * Not a child view: bind stores the root itself here, so parent and getRoot() are the same
   * object, and changes made through one show up through the other.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ImageView popUp;

  /**
   * CardView comes from androidx.cardview; the view under selection_card_share must be that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView selectionCardShare;

  @NonNull
  public final TextView setDate;

  /**
   * Optional like lastView: it is null when R.id.share_view is absent, so callers need a null
   * check. When present, it must be a LinearLayout or the assignment in bind throws
   * ClassCastException.
   */
  @Nullable
  public final LinearLayout shareView;

  /**
   * bind only finds this Spinner; its adapter and selection listener are not set here and must be
   * supplied by the caller.
   */
  @NonNull
  public final Spinner spinnerCountries;

  @NonNull
  public final TextView totalUser;

  @NonNull
  public final TextView tvBestPercentile;

  @NonNull
  public final TextView tvBestTime;

  @NonNull
  public final TextView tvCorrectAnswer;

  @NonNull
  public final TextView tvFirstName;

  /**
   * tvNumber, tvNumber1 and tvNumber3 to tvNumber11 are bound one to one to tv_number ids. They
   * follow string order, so tvNumber10 and tvNumber11 come right after tvNumber1.
   */
  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber10;

  @NonNull
  public final TextView tvNumber11;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvNumber4;

  @NonNull
  public final TextView tvNumber5;

  @NonNull
  public final TextView tvNumber6;

  @NonNull
  public final TextView tvNumber7;

  @NonNull
  public final TextView tvNumber8;

  @NonNull
  public final TextView tvNumber9;

  @NonNull
  public final TextView tvThisRaceNumber;

  /**
   * tvTime and tvTime1 to tvTime10 follow the same pattern with tv_time ids, again in string
   * order, so tvTime10 sits between tvTime1 and tvTime2.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime10;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final TextView tvTime5;

  @NonNull
  public final TextView tvTime6;

  @NonNull
  public final TextView tvTime7;

  @NonNull
  public final TextView tvTime8;

  @NonNull
  public final TextView tvTime9;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvWrongAns;

  @NonNull
  public final TextView txtBday;

  @NonNull
  public final ImageButton updateButton;

  private ActivityResultBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar appToolbar,
      @NonNull ImageView bdImg, @NonNull ImageView bdImg1, @NonNull RelativeLayout bdRl,
      @NonNull View firstView, @NonNull LineChart graph,
      @NonNull HorizontalProgressBar horizontalProgressBar, @NonNull ImageView img1,
      @NonNull ImageView img10, @NonNull ImageView img100, @NonNull ImageView img11,
      @NonNull ImageView img12, @NonNull ImageView img13, @NonNull ImageView img14,
      @NonNull ImageView img15, @NonNull ImageView img16, @NonNull ImageView img17,
      @NonNull ImageView img18, @NonNull ImageView img19, @NonNull ImageView img2,
      @NonNull ImageView img20, @NonNull ImageView img21, @NonNull ImageView img22,
      @NonNull ImageView img23, @NonNull ImageView img24, @NonNull ImageView img25,
      @NonNull ImageView img26, @NonNull ImageView img27, @NonNull ImageView img28,
      @NonNull ImageView img29, @NonNull ImageView img3, @NonNull ImageView img30,
      @NonNull ImageView img31, @NonNull ImageView img32, @NonNull ImageView img33,
      @NonNull ImageView img34, @NonNull ImageView img35, @NonNull ImageView img36,
      @NonNull ImageView img37, @NonNull ImageView img38, @NonNull ImageView img39,
      @NonNull ImageView img4, @NonNull ImageView img40, @NonNull ImageView img41,
      @NonNull ImageView img42, @NonNull ImageView img43, @NonNull ImageView img44,
      @NonNull ImageView img45, @NonNull ImageView img46, @NonNull ImageView img47,
      @NonNull ImageView img48, @NonNull ImageView img49, @NonNull ImageView img5,
      @NonNull ImageView img50, @NonNull ImageView img51, @NonNull ImageView img52,
      @NonNull ImageView img53, @NonNull ImageView img54, @NonNull ImageView img55,
      @NonNull ImageView img56, @NonNull ImageView img57, @NonNull ImageView img58,
      @NonNull ImageView img59, @NonNull ImageView img6, @NonNull ImageView img60,
      @NonNull ImageView img61, @NonNull ImageView img62, @NonNull ImageView img63,
      @NonNull ImageView img64, @NonNull ImageView img65, @NonNull ImageView img66,
      @NonNull ImageView img67, @NonNull ImageView img68, @NonNull ImageView img69,
      @NonNull ImageView img7, @NonNull ImageView img70, @NonNull ImageView img71,
      @NonNull ImageView img72, @NonNull ImageView img73, @NonNull ImageView img74,
      @NonNull ImageView img75, @NonNull ImageView img76, @NonNull ImageView img77,
      @NonNull ImageView img78, @NonNull ImageView img79, @NonNull ImageView img8,
      @NonNull ImageView img80, @NonNull ImageView img81, @NonNull ImageView img82,
      @NonNull ImageView img83, @NonNull ImageView img84, @NonNull ImageView img85,
      @NonNull ImageView img86, @NonNull ImageView img87, @NonNull ImageView img88,
      @NonNull ImageView img89, @NonNull ImageView img9, @NonNull ImageView img90,
      @NonNull ImageView img91, @NonNull ImageView img92, @NonNull ImageView img93,
      @NonNull ImageView img94, @NonNull ImageView img95, @NonNull ImageView img96,
      @NonNull ImageView img97, @NonNull ImageView img98, @NonNull ImageView img99,
      @NonNull ImageView imgCorrect, @NonNull ImageView imgGlobe, @NonNull ImageView imgGlobe1,
      @NonNull ImageView imgShare, @NonNull ImageView imgWhatsapp, @NonNull ImageView imgWrong,
      @NonNull View lastLine, @NonNull LinearLayout lastLl, @Nullable View lastView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llCurrentScore,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llFlag, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llShareWhatsapp, @NonNull LinearLayout llThisRace,
      @NonNull RelativeLayout mainDataDashboard, @NonNull LinearLayout mainDataDashboard1,
      @NonNull TextView mainTimer, @NonNull NestedScrollView nestedScrollView2,
      @NonNull ImageButton nextButton, @NonNull ConstraintLayout parent, @NonNull ImageView popUp,
      @NonNull CardView selectionCardShare, @NonNull TextView setDate,
      @Nullable LinearLayout shareView, @NonNull Spinner spinnerCountries,
      @NonNull TextView totalUser, @NonNull TextView tvBestPercentile, @NonNull TextView tvBestTime,
      @NonNull TextView tvCorrectAnswer, @NonNull TextView tvFirstName, @NonNull TextView tvNumber,
      @NonNull TextView tvNumber1, @NonNull TextView tvNumber10, @NonNull TextView tvNumber11,
      @NonNull TextView tvNumber3, @NonNull TextView tvNumber4, @NonNull TextView tvNumber5,
      @NonNull TextView tvNumber6, @NonNull TextView tvNumber7, @NonNull TextView tvNumber8,
      @NonNull TextView tvNumber9, @NonNull TextView tvThisRaceNumber, @NonNull TextView tvTime,
      @NonNull TextView tvTime1, @NonNull TextView tvTime10, @NonNull TextView tvTime2,
      @NonNull TextView tvTime3, @NonNull TextView tvTime4, @NonNull TextView tvTime5,
      @NonNull TextView tvTime6, @NonNull TextView tvTime7, @NonNull TextView tvTime8,
      @NonNull TextView tvTime9, @NonNull TextView tvTop, @NonNull TextView tvWrongAns,
      @NonNull TextView txtBday, @NonNull ImageButton updateButton) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.bdImg = bdImg;
    this.bdImg1 = bdImg1;
    this.bdRl = bdRl;
    this.firstView = firstView;
    this.graph = graph;
    this.horizontalProgressBar = horizontalProgressBar;
    this.img1 = img1;
    this.img10 = img10;
    this.img100 = img100;
    this.img11 = img11;
    this.img12 = img12;
    this.img13 = img13;
    this.img14 = img14;
    this.img15 = img15;
    this.img16 = img16;
    this.img17 = img17;
    this.img18 = img18;
    this.img19 = img19;
    this.img2 = img2;
    this.img20 = img20;
    this.img21 = img21;
    this.img22 = img22;
    this.img23 = img23;
    this.img24 = img24;
    this.img25 = img25;
    this.img26 = img26;
    this.img27 = img27;
    this.img28 = img28;
    this.img29 = img29;
    this.img3 = img3;
    this.img30 = img30;
    this.img31 = img31;
    this.img32 = img32;
    this.img33 = img33;
    this.img34 = img34;
    this.img35 = img35;
    this.img36 = img36;
    this.img37 = img37;
    this.img38 = img38;
    this.img39 = img39;
    this.img4 = img4;
    this.img40 = img40;
    this.img41 = img41;
    this.img42 = img42;
    this.img43 = img43;
    this.img44 = img44;
    this.img45 = img45;
    this.img46 = img46;
    this.img47 = img47;
    this.img48 = img48;
    this.img49 = img49;
    this.img5 = img5;
    this.img50 = img50;
    this.img51 = img51;
    this.img52 = img52;
    this.img53 = img53;
    this.img54 = img54;
    this.img55 = img55;
    this.img56 = img56;
    this.img57 = img57;
    this.img58 = img58;
    this.img59 = img59;
    this.img6 = img6;
    this.img60 = img60;
    this.img61 = img61;
    this.img62 = img62;
    this.img63 = img63;
    this.img64 = img64;
    this.img65 = img65;
    this.img66 = img66;
    this.img67 = img67;
    this.img68 = img68;
    this.img69 = img69;
    this.img7 = img7;
    this.img70 = img70;
    this.img71 = img71;
    this.img72 = img72;
    this.img73 = img73;
    this.img74 = img74;
    this.img75 = img75;
    this.img76 = img76;
    this.img77 = img77;
    this.img78 = img78;
    this.img79 = img79;
    this.img8 = img8;
    this.img80 = img80;
    this.img81 = img81;
    this.img82 = img82;
    this.img83 = img83;
    this.img84 = img84;
    this.img85 = img85;
    this.img86 = img86;
    this.img87 = img87;
    this.img88 = img88;
    this.img89 = img89;
    this.img9 = img9;
    this.img90 = img90;
    this.img91 = img91;
    this.img92 = img92;
    this.img93 = img93;
    this.img94 = img94;
    this.img95 = img95;
    this.img96 = img96;
    this.img97 = img97;
    this.img98 = img98;
    this.img99 = img99;
    this.imgCorrect = imgCorrect;
    this.imgGlobe = imgGlobe;
    this.imgGlobe1 = imgGlobe1;
    this.imgShare = imgShare;
    this.imgWhatsapp = imgWhatsapp;
    this.imgWrong = imgWrong;
    this.lastLine = lastLine;
    this.lastLl = lastLl;
    // lastView and shareView may arrive as null and are stored as given, so their nullability
    // carries straight through to the public fields.
    this.lastView = lastView;
    this.linearLayout = linearLayout;
    this.llCurrentScore = llCurrentScore;
    this.llFirst = llFirst;
    this.llFlag = llFlag;
    this.llShare = llShare;
    this.llShareWhatsapp = llShareWhatsapp;
    this.llThisRace = llThisRace;
    this.mainDataDashboard = mainDataDashboard;
    this.mainDataDashboard1 = mainDataDashboard1;
    this.mainTimer = mainTimer;
    this.nestedScrollView2 = nestedScrollView2;
    this.nextButton = nextButton;
    // parent receives the same reference as rootView, because bind passes the cast root for both.
    this.parent = parent;
    this.popUp = popUp;
    this.selectionCardShare = selectionCardShare;
    this.setDate = setDate;
    this.shareView = shareView;
    this.spinnerCountries = spinnerCountries;
    this.totalUser = totalUser;
    this.tvBestPercentile = tvBestPercentile;
    this.tvBestTime = tvBestTime;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvFirstName = tvFirstName;
    this.tvNumber = tvNumber;
    this.tvNumber1 = tvNumber1;
    this.tvNumber10 = tvNumber10;
    this.tvNumber11 = tvNumber11;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvNumber7 = tvNumber7;
    this.tvNumber8 = tvNumber8;
    this.tvNumber9 = tvNumber9;
    this.tvThisRaceNumber = tvThisRaceNumber;
    this.tvTime = tvTime;
    this.tvTime1 = tvTime1;
    this.tvTime10 = tvTime10;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTime6 = tvTime6;
    this.tvTime7 = tvTime7;
    this.tvTime8 = tvTime8;
    this.tvTime9 = tvTime9;
    this.tvTop = tvTop;
    this.tvWrongAns = tvWrongAns;
    this.txtBday = txtBday;
    this.updateButton = updateButton;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, narrower than the View that ViewBinding
   * declares, so callers get it without a cast. It does no lookup and returns the same object on
   * every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes a null parent and attachToParent false. The root is therefore
   * inflated without parent layout params and is not added anywhere; the caller attaches it, for
   * example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true the code calls
   * parent.addView, which needs a real parent.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so the inflater
    // returns the layout's own root rather than the parent. A non-null parent is still used here
    // to build layout params for that root.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    // Attaching happens by hand after inflation so the value passed to bind is still the layout
    // root. With attachToRoot true the inflater would return the parent, and bind would search and
    // cast the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a required view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root View, whether inflated by inflate above or elsewhere, as long as it is a
   * ConstraintLayout holding every required id. The labeled block runs each lookup in turn. The
   * first null jumps past the return to the code after the block, where id still names the view
   * that was not found.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error code after the block can read it. Example:
    // if R.id.img_2 is absent, id equals R.id.img_2 at the break and the exception names that
    // resource.
    int id;
    // The labeled block is the single exit for failure. break missingId skips the remaining
    // lookups and the constructor call, so a partly found set of views is never used to build a
    // binding.
    missingId: {
      // Each required lookup takes three steps: set id, search for it, break if null. Setting id
      // before the search is what lets the error name the right view; a lookup that skipped this
      // assignment would report the previous id instead.
      id = R.id.app_toolbar;
      // findChildViewById is generic, so the found view is cast to Toolbar at this assignment. If
      // the layout gives app_toolbar another view class, this line throws ClassCastException
      // instead of reaching the null check. The search covers views below rootView, not rootView
      // itself.
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      // Lookups run in field declaration order, so when several ids are missing, only the first in
      // this order is reported. A later missing id shows up only after the earlier one has been
      // added to the layout.
      id = R.id.bd_img;
      ImageView bdImg = ViewBindings.findChildViewById(rootView, id);
      if (bdImg == null) {
        break missingId;
      }

      id = R.id.bd_img1;
      ImageView bdImg1 = ViewBindings.findChildViewById(rootView, id);
      if (bdImg1 == null) {
        break missingId;
      }

      id = R.id.bd_rl;
      RelativeLayout bdRl = ViewBindings.findChildViewById(rootView, id);
      if (bdRl == null) {
        break missingId;
      }

      id = R.id.first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      // The view under this id must be the imported LineChart class; a chart of any other class
      // fails the cast on this line.
      id = R.id.graph;
      LineChart graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      // If the layout renames this id, R.id.horizontal_ProgressBar stops existing and this line no
      // longer compiles, so a rename is caught at build time rather than at run time.
      id = R.id.horizontal_ProgressBar;
      HorizontalProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      // The hundred img_N lookups below differ only in the id. A missing image anywhere from img_1
      // to img_100 fails the whole bind, not just that one field.
      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_10;
      ImageView img10 = ViewBindings.findChildViewById(rootView, id);
      if (img10 == null) {
        break missingId;
      }

      // img_100 is looked up third, right after img_10, because the sequence follows the string
      // order of the names, not numeric order. If img_5 and img_100 are both missing, img_100 is
      // the one reported.
      id = R.id.img_100;
      ImageView img100 = ViewBindings.findChildViewById(rootView, id);
      if (img100 == null) {
        break missingId;
      }

      id = R.id.img_11;
      ImageView img11 = ViewBindings.findChildViewById(rootView, id);
      if (img11 == null) {
        break missingId;
      }

      id = R.id.img_12;
      ImageView img12 = ViewBindings.findChildViewById(rootView, id);
      if (img12 == null) {
        break missingId;
      }

      id = R.id.img_13;
      ImageView img13 = ViewBindings.findChildViewById(rootView, id);
      if (img13 == null) {
        break missingId;
      }

      id = R.id.img_14;
      ImageView img14 = ViewBindings.findChildViewById(rootView, id);
      if (img14 == null) {
        break missingId;
      }

      id = R.id.img_15;
      ImageView img15 = ViewBindings.findChildViewById(rootView, id);
      if (img15 == null) {
        break missingId;
      }

      id = R.id.img_16;
      ImageView img16 = ViewBindings.findChildViewById(rootView, id);
      if (img16 == null) {
        break missingId;
      }

      id = R.id.img_17;
      ImageView img17 = ViewBindings.findChildViewById(rootView, id);
      if (img17 == null) {
        break missingId;
      }

      id = R.id.img_18;
      ImageView img18 = ViewBindings.findChildViewById(rootView, id);
      if (img18 == null) {
        break missingId;
      }

      id = R.id.img_19;
      ImageView img19 = ViewBindings.findChildViewById(rootView, id);
      if (img19 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_20;
      ImageView img20 = ViewBindings.findChildViewById(rootView, id);
      if (img20 == null) {
        break missingId;
      }

      id = R.id.img_21;
      ImageView img21 = ViewBindings.findChildViewById(rootView, id);
      if (img21 == null) {
        break missingId;
      }

      id = R.id.img_22;
      ImageView img22 = ViewBindings.findChildViewById(rootView, id);
      if (img22 == null) {
        break missingId;
      }

      id = R.id.img_23;
      ImageView img23 = ViewBindings.findChildViewById(rootView, id);
      if (img23 == null) {
        break missingId;
      }

      id = R.id.img_24;
      ImageView img24 = ViewBindings.findChildViewById(rootView, id);
      if (img24 == null) {
        break missingId;
      }

      id = R.id.img_25;
      ImageView img25 = ViewBindings.findChildViewById(rootView, id);
      if (img25 == null) {
        break missingId;
      }

      id = R.id.img_26;
      ImageView img26 = ViewBindings.findChildViewById(rootView, id);
      if (img26 == null) {
        break missingId;
      }

      id = R.id.img_27;
      ImageView img27 = ViewBindings.findChildViewById(rootView, id);
      if (img27 == null) {
        break missingId;
      }

      id = R.id.img_28;
      ImageView img28 = ViewBindings.findChildViewById(rootView, id);
      if (img28 == null) {
        break missingId;
      }

      id = R.id.img_29;
      ImageView img29 = ViewBindings.findChildViewById(rootView, id);
      if (img29 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_30;
      ImageView img30 = ViewBindings.findChildViewById(rootView, id);
      if (img30 == null) {
        break missingId;
      }

      id = R.id.img_31;
      ImageView img31 = ViewBindings.findChildViewById(rootView, id);
      if (img31 == null) {
        break missingId;
      }

      id = R.id.img_32;
      ImageView img32 = ViewBindings.findChildViewById(rootView, id);
      if (img32 == null) {
        break missingId;
      }

      id = R.id.img_33;
      ImageView img33 = ViewBindings.findChildViewById(rootView, id);
      if (img33 == null) {
        break missingId;
      }

      id = R.id.img_34;
      ImageView img34 = ViewBindings.findChildViewById(rootView, id);
      if (img34 == null) {
        break missingId;
      }

      id = R.id.img_35;
      ImageView img35 = ViewBindings.findChildViewById(rootView, id);
      if (img35 == null) {
        break missingId;
      }

      id = R.id.img_36;
      ImageView img36 = ViewBindings.findChildViewById(rootView, id);
      if (img36 == null) {
        break missingId;
      }

      id = R.id.img_37;
      ImageView img37 = ViewBindings.findChildViewById(rootView, id);
      if (img37 == null) {
        break missingId;
      }

      id = R.id.img_38;
      ImageView img38 = ViewBindings.findChildViewById(rootView, id);
      if (img38 == null) {
        break missingId;
      }

      id = R.id.img_39;
      ImageView img39 = ViewBindings.findChildViewById(rootView, id);
      if (img39 == null) {
        break missingId;
      }

      id = R.id.img_4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img_40;
      ImageView img40 = ViewBindings.findChildViewById(rootView, id);
      if (img40 == null) {
        break missingId;
      }

      id = R.id.img_41;
      ImageView img41 = ViewBindings.findChildViewById(rootView, id);
      if (img41 == null) {
        break missingId;
      }

      id = R.id.img_42;
      ImageView img42 = ViewBindings.findChildViewById(rootView, id);
      if (img42 == null) {
        break missingId;
      }

      id = R.id.img_43;
      ImageView img43 = ViewBindings.findChildViewById(rootView, id);
      if (img43 == null) {
        break missingId;
      }

      id = R.id.img_44;
      ImageView img44 = ViewBindings.findChildViewById(rootView, id);
      if (img44 == null) {
        break missingId;
      }

      id = R.id.img_45;
      ImageView img45 = ViewBindings.findChildViewById(rootView, id);
      if (img45 == null) {
        break missingId;
      }

      id = R.id.img_46;
      ImageView img46 = ViewBindings.findChildViewById(rootView, id);
      if (img46 == null) {
        break missingId;
      }

      id = R.id.img_47;
      ImageView img47 = ViewBindings.findChildViewById(rootView, id);
      if (img47 == null) {
        break missingId;
      }

      id = R.id.img_48;
      ImageView img48 = ViewBindings.findChildViewById(rootView, id);
      if (img48 == null) {
        break missingId;
      }

      id = R.id.img_49;
      ImageView img49 = ViewBindings.findChildViewById(rootView, id);
      if (img49 == null) {
        break missingId;
      }

      id = R.id.img_5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img_50;
      ImageView img50 = ViewBindings.findChildViewById(rootView, id);
      if (img50 == null) {
        break missingId;
      }

      id = R.id.img_51;
      ImageView img51 = ViewBindings.findChildViewById(rootView, id);
      if (img51 == null) {
        break missingId;
      }

      id = R.id.img_52;
      ImageView img52 = ViewBindings.findChildViewById(rootView, id);
      if (img52 == null) {
        break missingId;
      }

      id = R.id.img_53;
      ImageView img53 = ViewBindings.findChildViewById(rootView, id);
      if (img53 == null) {
        break missingId;
      }

      id = R.id.img_54;
      ImageView img54 = ViewBindings.findChildViewById(rootView, id);
      if (img54 == null) {
        break missingId;
      }

      id = R.id.img_55;
      ImageView img55 = ViewBindings.findChildViewById(rootView, id);
      if (img55 == null) {
        break missingId;
      }

      id = R.id.img_56;
      ImageView img56 = ViewBindings.findChildViewById(rootView, id);
      if (img56 == null) {
        break missingId;
      }

      id = R.id.img_57;
      ImageView img57 = ViewBindings.findChildViewById(rootView, id);
      if (img57 == null) {
        break missingId;
      }

      id = R.id.img_58;
      ImageView img58 = ViewBindings.findChildViewById(rootView, id);
      if (img58 == null) {
        break missingId;
      }

      id = R.id.img_59;
      ImageView img59 = ViewBindings.findChildViewById(rootView, id);
      if (img59 == null) {
        break missingId;
      }

      id = R.id.img_6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img_60;
      ImageView img60 = ViewBindings.findChildViewById(rootView, id);
      if (img60 == null) {
        break missingId;
      }

      id = R.id.img_61;
      ImageView img61 = ViewBindings.findChildViewById(rootView, id);
      if (img61 == null) {
        break missingId;
      }

      id = R.id.img_62;
      ImageView img62 = ViewBindings.findChildViewById(rootView, id);
      if (img62 == null) {
        break missingId;
      }

      id = R.id.img_63;
      ImageView img63 = ViewBindings.findChildViewById(rootView, id);
      if (img63 == null) {
        break missingId;
      }

      id = R.id.img_64;
      ImageView img64 = ViewBindings.findChildViewById(rootView, id);
      if (img64 == null) {
        break missingId;
      }

      id = R.id.img_65;
      ImageView img65 = ViewBindings.findChildViewById(rootView, id);
      if (img65 == null) {
        break missingId;
      }

      id = R.id.img_66;
      ImageView img66 = ViewBindings.findChildViewById(rootView, id);
      if (img66 == null) {
        break missingId;
      }

      id = R.id.img_67;
      ImageView img67 = ViewBindings.findChildViewById(rootView, id);
      if (img67 == null) {
        break missingId;
      }

      id = R.id.img_68;
      ImageView img68 = ViewBindings.findChildViewById(rootView, id);
      if (img68 == null) {
        break missingId;
      }

      id = R.id.img_69;
      ImageView img69 = ViewBindings.findChildViewById(rootView, id);
      if (img69 == null) {
        break missingId;
      }

      id = R.id.img_7;
      ImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img_70;
      ImageView img70 = ViewBindings.findChildViewById(rootView, id);
      if (img70 == null) {
        break missingId;
      }

      id = R.id.img_71;
      ImageView img71 = ViewBindings.findChildViewById(rootView, id);
      if (img71 == null) {
        break missingId;
      }

      id = R.id.img_72;
      ImageView img72 = ViewBindings.findChildViewById(rootView, id);
      if (img72 == null) {
        break missingId;
      }

      id = R.id.img_73;
      ImageView img73 = ViewBindings.findChildViewById(rootView, id);
      if (img73 == null) {
        break missingId;
      }

      id = R.id.img_74;
      ImageView img74 = ViewBindings.findChildViewById(rootView, id);
      if (img74 == null) {
        break missingId;
      }

      id = R.id.img_75;
      ImageView img75 = ViewBindings.findChildViewById(rootView, id);
      if (img75 == null) {
        break missingId;
      }

      id = R.id.img_76;
      ImageView img76 = ViewBindings.findChildViewById(rootView, id);
      if (img76 == null) {
        break missingId;
      }

      id = R.id.img_77;
      ImageView img77 = ViewBindings.findChildViewById(rootView, id);
      if (img77 == null) {
        break missingId;
      }

      id = R.id.img_78;
      ImageView img78 = ViewBindings.findChildViewById(rootView, id);
      if (img78 == null) {
        break missingId;
      }

      id = R.id.img_79;
      ImageView img79 = ViewBindings.findChildViewById(rootView, id);
      if (img79 == null) {
        break missingId;
      }

      id = R.id.img_8;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.img_80;
      ImageView img80 = ViewBindings.findChildViewById(rootView, id);
      if (img80 == null) {
        break missingId;
      }

      id = R.id.img_81;
      ImageView img81 = ViewBindings.findChildViewById(rootView, id);
      if (img81 == null) {
        break missingId;
      }

      id = R.id.img_82;
      ImageView img82 = ViewBindings.findChildViewById(rootView, id);
      if (img82 == null) {
        break missingId;
      }

      id = R.id.img_83;
      ImageView img83 = ViewBindings.findChildViewById(rootView, id);
      if (img83 == null) {
        break missingId;
      }

      id = R.id.img_84;
      ImageView img84 = ViewBindings.findChildViewById(rootView, id);
      if (img84 == null) {
        break missingId;
      }

      id = R.id.img_85;
      ImageView img85 = ViewBindings.findChildViewById(rootView, id);
      if (img85 == null) {
        break missingId;
      }

      id = R.id.img_86;
      ImageView img86 = ViewBindings.findChildViewById(rootView, id);
      if (img86 == null) {
        break missingId;
      }

      id = R.id.img_87;
      ImageView img87 = ViewBindings.findChildViewById(rootView, id);
      if (img87 == null) {
        break missingId;
      }

      id = R.id.img_88;
      ImageView img88 = ViewBindings.findChildViewById(rootView, id);
      if (img88 == null) {
        break missingId;
      }

      id = R.id.img_89;
      ImageView img89 = ViewBindings.findChildViewById(rootView, id);
      if (img89 == null) {
        break missingId;
      }

      id = R.id.img_9;
      ImageView img9 = ViewBindings.findChildViewById(rootView, id);
      if (img9 == null) {
        break missingId;
      }

      id = R.id.img_90;
      ImageView img90 = ViewBindings.findChildViewById(rootView, id);
      if (img90 == null) {
        break missingId;
      }

      id = R.id.img_91;
      ImageView img91 = ViewBindings.findChildViewById(rootView, id);
      if (img91 == null) {
        break missingId;
      }

      id = R.id.img_92;
      ImageView img92 = ViewBindings.findChildViewById(rootView, id);
      if (img92 == null) {
        break missingId;
      }

      id = R.id.img_93;
      ImageView img93 = ViewBindings.findChildViewById(rootView, id);
      if (img93 == null) {
        break missingId;
      }

      id = R.id.img_94;
      ImageView img94 = ViewBindings.findChildViewById(rootView, id);
      if (img94 == null) {
        break missingId;
      }

      id = R.id.img_95;
      ImageView img95 = ViewBindings.findChildViewById(rootView, id);
      if (img95 == null) {
        break missingId;
      }

      id = R.id.img_96;
      ImageView img96 = ViewBindings.findChildViewById(rootView, id);
      if (img96 == null) {
        break missingId;
      }

      id = R.id.img_97;
      ImageView img97 = ViewBindings.findChildViewById(rootView, id);
      if (img97 == null) {
        break missingId;
      }

      id = R.id.img_98;
      ImageView img98 = ViewBindings.findChildViewById(rootView, id);
      if (img98 == null) {
        break missingId;
      }

      id = R.id.img_99;
      ImageView img99 = ViewBindings.findChildViewById(rootView, id);
      if (img99 == null) {
        break missingId;
      }

      // The named ImageViews come after the numbered ones; each is still required and keeps its
      // break on null.
      id = R.id.img_correct;
      ImageView imgCorrect = ViewBindings.findChildViewById(rootView, id);
      if (imgCorrect == null) {
        break missingId;
      }

      id = R.id.img_globe;
      ImageView imgGlobe = ViewBindings.findChildViewById(rootView, id);
      if (imgGlobe == null) {
        break missingId;
      }

      id = R.id.img_globe1;
      ImageView imgGlobe1 = ViewBindings.findChildViewById(rootView, id);
      if (imgGlobe1 == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.img_wrong;
      ImageView imgWrong = ViewBindings.findChildViewById(rootView, id);
      if (imgWrong == null) {
        break missingId;
      }

      id = R.id.last_line;
      View lastLine = ViewBindings.findChildViewById(rootView, id);
      if (lastLine == null) {
        break missingId;
      }

      // last_ll is the last required lookup before the optional last_view. id keeps this value
      // across that optional lookup, which never assigns id.
      id = R.id.last_ll;
      LinearLayout lastLl = ViewBindings.findChildViewById(rootView, id);
      if (lastLl == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      View lastView = ViewBindings.findChildViewById(rootView, R.id.last_view);

      // id is reassigned before this search, so whatever the optional lookup above found has no
      // effect on which id a later failure reports.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_current_score;
      LinearLayout llCurrentScore = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentScore == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_share_whatsapp;
      LinearLayout llShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (llShareWhatsapp == null) {
        break missingId;
      }

      id = R.id.ll_this_race;
      LinearLayout llThisRace = ViewBindings.findChildViewById(rootView, id);
      if (llThisRace == null) {
        break missingId;
      }

      id = R.id.main_data_dashboard;
      RelativeLayout mainDataDashboard = ViewBindings.findChildViewById(rootView, id);
      if (mainDataDashboard == null) {
        break missingId;
      }

      id = R.id.main_data_dashboard1;
      LinearLayout mainDataDashboard1 = ViewBindings.findChildViewById(rootView, id);
      if (mainDataDashboard1 == null) {
        break missingId;
      }

      id = R.id.main_timer;
      TextView mainTimer = ViewBindings.findChildViewById(rootView, id);
      if (mainTimer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // parent is the root itself, taken by a cast rather than a search, because the child search
      // starts below rootView and would not find it. If rootView is not a ConstraintLayout, this
      // cast throws ClassCastException ahead of the remaining lookups and the missing-view
      // message.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // Lookups resume with a fresh id assignment after the cast. The cast never sets id, so no
      // failure can report a stale value from next_button.
      id = R.id.pop_up;
      ImageView popUp = ViewBindings.findChildViewById(rootView, id);
      if (popUp == null) {
        break missingId;
      }

      id = R.id.selection_card_share;
      CardView selectionCardShare = ViewBindings.findChildViewById(rootView, id);
      if (selectionCardShare == null) {
        break missingId;
      }

      id = R.id.set_date;
      TextView setDate = ViewBindings.findChildViewById(rootView, id);
      if (setDate == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout shareView = ViewBindings.findChildViewById(rootView, R.id.share_view);

      // share_view, just above, is optional, so its absence leaves shareView null without
      // breaking. spinner_countries is required again and reports its own id if missing.
      id = R.id.spinner_countries;
      Spinner spinnerCountries = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountries == null) {
        break missingId;
      }

      id = R.id.total_user;
      TextView totalUser = ViewBindings.findChildViewById(rootView, id);
      if (totalUser == null) {
        break missingId;
      }

      id = R.id.tv_best_percentile;
      TextView tvBestPercentile = ViewBindings.findChildViewById(rootView, id);
      if (tvBestPercentile == null) {
        break missingId;
      }

      id = R.id.tv_best_time;
      TextView tvBestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBestTime == null) {
        break missingId;
      }

      id = R.id.tv_correct_answer;
      TextView tvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      // tv_number ids are searched in string order: tv_number, tv_number1, tv_number10,
      // tv_number11, then tv_number3 upward.
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number10;
      TextView tvNumber10 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber10 == null) {
        break missingId;
      }

      id = R.id.tv_number11;
      TextView tvNumber11 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber11 == null) {
        break missingId;
      }

      id = R.id.tv_number3;
      TextView tvNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_number4;
      TextView tvNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_number5;
      TextView tvNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_number6;
      TextView tvNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber6 == null) {
        break missingId;
      }

      id = R.id.tv_number7;
      TextView tvNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber7 == null) {
        break missingId;
      }

      id = R.id.tv_number8;
      TextView tvNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber8 == null) {
        break missingId;
      }

      id = R.id.tv_number9;
      TextView tvNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber9 == null) {
        break missingId;
      }

      id = R.id.tv_this_race_number;
      TextView tvThisRaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvThisRaceNumber == null) {
        break missingId;
      }

      // tv_time ids follow the same string order, so tv_time10 is searched before tv_time2.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time10;
      TextView tvTime10 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_time4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tv_time5;
      TextView tvTime5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5 == null) {
        break missingId;
      }

      id = R.id.tv_time6;
      TextView tvTime6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime6 == null) {
        break missingId;
      }

      id = R.id.tv_time7;
      TextView tvTime7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime7 == null) {
        break missingId;
      }

      id = R.id.tv_time8;
      TextView tvTime8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime8 == null) {
        break missingId;
      }

      id = R.id.tv_time9;
      TextView tvTime9 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime9 == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_wrong_ans;
      TextView tvWrongAns = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongAns == null) {
        break missingId;
      }

      id = R.id.txt_bday;
      TextView txtBday = ViewBindings.findChildViewById(rootView, id);
      if (txtBday == null) {
        break missingId;
      }

      // update_button is the last required lookup. Reaching the return below means every required
      // id was found with the expected class.
      id = R.id.update_button;
      ImageButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Only reached when every required local is non-null. The arguments must stay in the
      // constructor's parameter order; with so many ImageView and TextView arguments, a reordering
      // would still compile and silently put views in the wrong fields. rootView is cast again
      // here for the root, the same object already passed as parent.
      return new ActivityResultBinding((ConstraintLayout) rootView, appToolbar, bdImg, bdImg1,
          bdRl, firstView, graph, horizontalProgressBar, img1, img10, img100, img11, img12, img13,
          img14, img15, img16, img17, img18, img19, img2, img20, img21, img22, img23, img24, img25,
          img26, img27, img28, img29, img3, img30, img31, img32, img33, img34, img35, img36, img37,
          img38, img39, img4, img40, img41, img42, img43, img44, img45, img46, img47, img48, img49,
          img5, img50, img51, img52, img53, img54, img55, img56, img57, img58, img59, img6, img60,
          img61, img62, img63, img64, img65, img66, img67, img68, img69, img7, img70, img71, img72,
          img73, img74, img75, img76, img77, img78, img79, img8, img80, img81, img82, img83, img84,
          img85, img86, img87, img88, img89, img9, img90, img91, img92, img93, img94, img95, img96,
          img97, img98, img99, imgCorrect, imgGlobe, imgGlobe1, imgShare, imgWhatsapp, imgWrong,
          lastLine, lastLl, lastView, linearLayout, llCurrentScore, llFirst, llFlag, llShare,
          llShareWhatsapp, llThisRace, mainDataDashboard, mainDataDashboard1, mainTimer,
          nestedScrollView2, nextButton, parent, popUp, selectionCardShare, setDate, shareView,
          spinnerCountries, totalUser, tvBestPercentile, tvBestTime, tvCorrectAnswer, tvFirstName,
          tvNumber, tvNumber1, tvNumber10, tvNumber11, tvNumber3, tvNumber4, tvNumber5, tvNumber6,
          tvNumber7, tvNumber8, tvNumber9, tvThisRaceNumber, tvTime, tvTime1, tvTime10, tvTime2,
          tvTime3, tvTime4, tvTime5, tvTime6, tvTime7, tvTime8, tvTime9, tvTop, tvWrongAns, txtBday,
          updateButton);
    }
    // Reached only through break missingId. getResourceName turns the numeric id into its full
    // package:type/entry resource name, so the message identifies the view by name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path. Callers either get an instance whose required fields
    // are all non-null or this NullPointerException, never a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
