/*
 * Holds typed references to the views of the level_2 layout, so calling code reaches them through
 * fields instead of its own id lookups. Either inflate overload inflates R.layout.level_2 and
 * passes the root to bind. bind looks up each required id under that root in a fixed order. It
 * then either builds the object through the private constructor or throws, naming the first id it
 * could not find. Once built, every field is final and non-null, and it keeps pointing at the same
 * view objects for the binding's lifetime.
 */
package com.zalnotor.graphicFraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnotor.graphicFraction.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

/**
 * Implements ViewBinding so that code written against that interface can get the layout's top view
 * through getRoot. Every other view is reached through the public final fields.
 */
public final class Level2Binding implements ViewBinding {
  /**
   * The same object passed to bind, cast to RelativeLayout. It is exposed only through getRoot,
   * while rl2 holds the same reference publicly.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ten RelativeLayout fields from here through BoxContNum3 each hold the view found under the
   * matching R.id entry. None is null once construction finishes, because bind refuses to build
   * the object if any lookup fails.
   */
  @NonNull
  public final RelativeLayout BoxContDenom0;

  @NonNull
  public final RelativeLayout BoxContDenom1;

  @NonNull
  public final RelativeLayout BoxContDenom2;

  @NonNull
  public final RelativeLayout BoxContDenom22;

  @NonNull
  public final RelativeLayout BoxContDenom3;

  @NonNull
  public final RelativeLayout BoxContDenom33;

  @NonNull
  public final RelativeLayout BoxContNum0;

  @NonNull
  public final RelativeLayout BoxContNum1;

  @NonNull
  public final RelativeLayout BoxContNum2;

  @NonNull
  public final RelativeLayout BoxContNum3;

  /**
   * Typed only as View, so the layout may declare any view class for this id. Code that needs a
   * subclass method must cast the field itself.
   */
  @NonNull
  public final View Line1;

  @NonNull
  public final ImageButton ResultButton;

  /**
   * Found under R.id.animation_view. Its field name differs in spelling from the id, so searching
   * the layout for animationView will not find it.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton button2;

  @NonNull
  public final ImageButton button3;

  @NonNull
  public final RelativeLayout cont;

  /**
   * A GridView shows no items until calling code sets an adapter on it, and nothing in this class
   * supplies one.
   */
  @NonNull
  public final GridView grid2;

  /**
   * imageButtonNum0 through imageButtonNum9 are ten separate fields, not an array. Code that
   * handles them in a loop has to collect them into a list or array itself.
   */
  @NonNull
  public final ImageButton imageButtonNum0;

  @NonNull
  public final ImageButton imageButtonNum1;

  @NonNull
  public final ImageButton imageButtonNum2;

  @NonNull
  public final ImageButton imageButtonNum3;

  @NonNull
  public final ImageButton imageButtonNum4;

  @NonNull
  public final ImageButton imageButtonNum5;

  @NonNull
  public final ImageButton imageButtonNum6;

  @NonNull
  public final ImageButton imageButtonNum7;

  @NonNull
  public final ImageButton imageButtonNum8;

  @NonNull
  public final ImageButton imageButtonNum9;

  @NonNull
  public final RelativeLayout navibar;

  @NonNull
  public final LinearLayout numdemrowChildContainer;

  /**
   * bind assigns whatever view has this id to this type. The layout must therefore declare this
   * exact class or a subclass of it, or binding fails with ClassCastException.
   */
  @NonNull
  public final HorizontalProgressBar progressbar;

  @NonNull
  public final ImageButton restartButton;

  /**
   * Not looked up by id: bind sets it to the root view itself. rl2, rootView and getRoot()
   * therefore all refer to one object.
   */
  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final LinearLayout rowContainer1;

  @NonNull
  public final RelativeLayout rowContainerParent;

  @NonNull
  public final ImageView starImage1;

  @NonNull
  public final ImageView starImage2;

  @NonNull
  public final LinearLayout tempCont;

  /**
   * The TextView fields come in pairs, a plain view and a matching one whose name ends in Temp,
   * for Denom1, Denom2 and Nom0 through Nom3. textViewNom5 stands alone with no pair.
   */
  @NonNull
  public final TextView textViewDenom1;

  @NonNull
  public final TextView textViewDenom1Temp;

  @NonNull
  public final TextView textViewDenom2;

  @NonNull
  public final TextView textViewDenom2Temp;

  @NonNull
  public final TextView textViewNom0;

  @NonNull
  public final TextView textViewNom0Temp;

  @NonNull
  public final TextView textViewNom1;

  @NonNull
  public final TextView textViewNom1Temp;

  @NonNull
  public final TextView textViewNom2;

  @NonNull
  public final TextView textViewNom2Temp;

  @NonNull
  public final TextView textViewNom3;

  @NonNull
  public final TextView textViewNom3Temp;

  @NonNull
  public final TextView textViewNom5;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   * Several parameters share a type, so swapped arguments would still compile.
   */
  private Level2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout BoxContDenom0, @NonNull RelativeLayout BoxContDenom1,
      @NonNull RelativeLayout BoxContDenom2, @NonNull RelativeLayout BoxContDenom22,
      @NonNull RelativeLayout BoxContDenom3, @NonNull RelativeLayout BoxContDenom33,
      @NonNull RelativeLayout BoxContNum0, @NonNull RelativeLayout BoxContNum1,
      @NonNull RelativeLayout BoxContNum2, @NonNull RelativeLayout BoxContNum3,
      @NonNull View Line1, @NonNull ImageButton ResultButton,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton button2,
      @NonNull ImageButton button3, @NonNull RelativeLayout cont, @NonNull GridView grid2,
      @NonNull ImageButton imageButtonNum0, @NonNull ImageButton imageButtonNum1,
      @NonNull ImageButton imageButtonNum2, @NonNull ImageButton imageButtonNum3,
      @NonNull ImageButton imageButtonNum4, @NonNull ImageButton imageButtonNum5,
      @NonNull ImageButton imageButtonNum6, @NonNull ImageButton imageButtonNum7,
      @NonNull ImageButton imageButtonNum8, @NonNull ImageButton imageButtonNum9,
      @NonNull RelativeLayout navibar, @NonNull LinearLayout numdemrowChildContainer,
      @NonNull HorizontalProgressBar progressbar, @NonNull ImageButton restartButton,
      @NonNull RelativeLayout rl2, @NonNull LinearLayout rowContainer1,
      @NonNull RelativeLayout rowContainerParent, @NonNull ImageView starImage1,
      @NonNull ImageView starImage2, @NonNull LinearLayout tempCont,
      @NonNull TextView textViewDenom1, @NonNull TextView textViewDenom1Temp,
      @NonNull TextView textViewDenom2, @NonNull TextView textViewDenom2Temp,
      @NonNull TextView textViewNom0, @NonNull TextView textViewNom0Temp,
      @NonNull TextView textViewNom1, @NonNull TextView textViewNom1Temp,
      @NonNull TextView textViewNom2, @NonNull TextView textViewNom2Temp,
      @NonNull TextView textViewNom3, @NonNull TextView textViewNom3Temp,
      @NonNull TextView textViewNom5) {
    // Each argument is stored unchanged. Adding or removing a view means editing the field list,
    // this parameter list, these assignments and the constructor call in bind together, keeping
    // the same positional order.
    this.rootView = rootView;
    this.BoxContDenom0 = BoxContDenom0;
    this.BoxContDenom1 = BoxContDenom1;
    this.BoxContDenom2 = BoxContDenom2;
    this.BoxContDenom22 = BoxContDenom22;
    this.BoxContDenom3 = BoxContDenom3;
    this.BoxContDenom33 = BoxContDenom33;
    this.BoxContNum0 = BoxContNum0;
    this.BoxContNum1 = BoxContNum1;
    this.BoxContNum2 = BoxContNum2;
    this.BoxContNum3 = BoxContNum3;
    this.Line1 = Line1;
    this.ResultButton = ResultButton;
    this.animationView = animationView;
    this.button2 = button2;
    this.button3 = button3;
    this.cont = cont;
    this.grid2 = grid2;
    this.imageButtonNum0 = imageButtonNum0;
    this.imageButtonNum1 = imageButtonNum1;
    this.imageButtonNum2 = imageButtonNum2;
    this.imageButtonNum3 = imageButtonNum3;
    this.imageButtonNum4 = imageButtonNum4;
    this.imageButtonNum5 = imageButtonNum5;
    this.imageButtonNum6 = imageButtonNum6;
    this.imageButtonNum7 = imageButtonNum7;
    this.imageButtonNum8 = imageButtonNum8;
    this.imageButtonNum9 = imageButtonNum9;
    this.navibar = navibar;
    this.numdemrowChildContainer = numdemrowChildContainer;
    this.progressbar = progressbar;
    this.restartButton = restartButton;
    this.rl2 = rl2;
    this.rowContainer1 = rowContainer1;
    this.rowContainerParent = rowContainerParent;
    this.starImage1 = starImage1;
    this.starImage2 = starImage2;
    this.tempCont = tempCont;
    this.textViewDenom1 = textViewDenom1;
    this.textViewDenom1Temp = textViewDenom1Temp;
    this.textViewDenom2 = textViewDenom2;
    this.textViewDenom2Temp = textViewDenom2Temp;
    this.textViewNom0 = textViewNom0;
    this.textViewNom0Temp = textViewNom0Temp;
    this.textViewNom1 = textViewNom1;
    this.textViewNom1Temp = textViewNom1Temp;
    this.textViewNom2 = textViewNom2;
    this.textViewNom2Temp = textViewNom2Temp;
    this.textViewNom3 = textViewNom3;
    this.textViewNom3Temp = textViewNom3Temp;
    this.textViewNom5 = textViewNom5;
  }

  /**
   * Returns the RelativeLayout given to bind. For a binding built by inflate, that is the top of
   * the newly inflated level_2 tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are not turned into
   * layout parameters. The caller must add getRoot() to a view tree for the views to appear.
   */
  @NonNull
  public static Level2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * view. When it is false, parent may be null.
   */
  @NonNull
  public static Level2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. With a non-null parent it still uses that parent
    // to build the root's layout parameters. Attaching separately below means root is the inflated
    // layout itself rather than the parent, which inflate returns when asked to attach.
    View root = inflater.inflate(R.layout.level_2, parent, false);
    if (attachToParent) {
      // The root is added at the end of parent's children, using the layout parameters that
      // inflate built from parent.
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks every required id under rootView in a fixed order and either returns a fully populated
   * binding or throws, never a partial one. rootView must be a RelativeLayout, or the cast for rl2
   * throws ClassCastException, though only after every lookup before that cast has succeeded.
   */
  @NonNull
  public static Level2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. Control reaches the
    // throw below only that way, with id holding the id that was just tried.
    missingId: {
      // Lookups search rootView's descendants and assign by declared type. A view found under an
      // id but of another class throws ClassCastException at the assignment, rather than being
      // reported as missing.
      id = R.id.BoxContDenom0;
      RelativeLayout BoxContDenom0 = ViewBindings.findChildViewById(rootView, id);
      if (BoxContDenom0 == null) {
        break missingId;
      }

      id = R.id.BoxContDenom1;
      RelativeLayout BoxContDenom1 = ViewBindings.findChildViewById(rootView, id);
      if (BoxContDenom1 == null) {
        break missingId;
      }

      id = R.id.BoxContDenom2;
      RelativeLayout BoxContDenom2 = ViewBindings.findChildViewById(rootView, id);
      if (BoxContDenom2 == null) {
        break missingId;
      }

      id = R.id.BoxContDenom22;
      RelativeLayout BoxContDenom22 = ViewBindings.findChildViewById(rootView, id);
      if (BoxContDenom22 == null) {
        break missingId;
      }

      id = R.id.BoxContDenom3;
      RelativeLayout BoxContDenom3 = ViewBindings.findChildViewById(rootView, id);
      if (BoxContDenom3 == null) {
        break missingId;
      }

      id = R.id.BoxContDenom33;
      RelativeLayout BoxContDenom33 = ViewBindings.findChildViewById(rootView, id);
      if (BoxContDenom33 == null) {
        break missingId;
      }

      id = R.id.BoxContNum0;
      RelativeLayout BoxContNum0 = ViewBindings.findChildViewById(rootView, id);
      if (BoxContNum0 == null) {
        break missingId;
      }

      id = R.id.BoxContNum1;
      RelativeLayout BoxContNum1 = ViewBindings.findChildViewById(rootView, id);
      if (BoxContNum1 == null) {
        break missingId;
      }

      id = R.id.BoxContNum2;
      RelativeLayout BoxContNum2 = ViewBindings.findChildViewById(rootView, id);
      if (BoxContNum2 == null) {
        break missingId;
      }

      id = R.id.BoxContNum3;
      RelativeLayout BoxContNum3 = ViewBindings.findChildViewById(rootView, id);
      if (BoxContNum3 == null) {
        break missingId;
      }

      id = R.id.Line1;
      View Line1 = ViewBindings.findChildViewById(rootView, id);
      if (Line1 == null) {
        break missingId;
      }

      id = R.id.ResultButton;
      ImageButton ResultButton = ViewBindings.findChildViewById(rootView, id);
      if (ResultButton == null) {
        break missingId;
      }

      // Here the resource id is written with an underscore while the local and the field use camel
      // case. Renaming either side must keep this line in step with the layout.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button2;
      ImageButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      ImageButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.cont;
      RelativeLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.grid2;
      GridView grid2 = ViewBindings.findChildViewById(rootView, id);
      if (grid2 == null) {
        break missingId;
      }

      id = R.id.imageButtonNum0;
      ImageButton imageButtonNum0 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNum0 == null) {
        break missingId;
      }

      id = R.id.imageButtonNum1;
      ImageButton imageButtonNum1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNum1 == null) {
        break missingId;
      }

      id = R.id.imageButtonNum2;
      ImageButton imageButtonNum2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNum2 == null) {
        break missingId;
      }

      id = R.id.imageButtonNum3;
      ImageButton imageButtonNum3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNum3 == null) {
        break missingId;
      }

      id = R.id.imageButtonNum4;
      ImageButton imageButtonNum4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNum4 == null) {
        break missingId;
      }

      id = R.id.imageButtonNum5;
      ImageButton imageButtonNum5 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNum5 == null) {
        break missingId;
      }

      id = R.id.imageButtonNum6;
      ImageButton imageButtonNum6 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNum6 == null) {
        break missingId;
      }

      id = R.id.imageButtonNum7;
      ImageButton imageButtonNum7 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNum7 == null) {
        break missingId;
      }

      id = R.id.imageButtonNum8;
      ImageButton imageButtonNum8 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNum8 == null) {
        break missingId;
      }

      id = R.id.imageButtonNum9;
      ImageButton imageButtonNum9 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNum9 == null) {
        break missingId;
      }

      id = R.id.navibar;
      RelativeLayout navibar = ViewBindings.findChildViewById(rootView, id);
      if (navibar == null) {
        break missingId;
      }

      id = R.id.numdemrowChildContainer;
      LinearLayout numdemrowChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (numdemrowChildContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      HorizontalProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.restartButton;
      ImageButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      // The root is bound by a direct cast instead of an id lookup. This is also where a rootView
      // that is not a RelativeLayout fails.
      RelativeLayout rl2 = (RelativeLayout) rootView;

      id = R.id.rowContainer1;
      LinearLayout rowContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer1 == null) {
        break missingId;
      }

      id = R.id.rowContainerParent;
      RelativeLayout rowContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (rowContainerParent == null) {
        break missingId;
      }

      id = R.id.starImage1;
      ImageView starImage1 = ViewBindings.findChildViewById(rootView, id);
      if (starImage1 == null) {
        break missingId;
      }

      id = R.id.starImage2;
      ImageView starImage2 = ViewBindings.findChildViewById(rootView, id);
      if (starImage2 == null) {
        break missingId;
      }

      id = R.id.tempCont;
      LinearLayout tempCont = ViewBindings.findChildViewById(rootView, id);
      if (tempCont == null) {
        break missingId;
      }

      id = R.id.textViewDenom1;
      TextView textViewDenom1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDenom1 == null) {
        break missingId;
      }

      id = R.id.textViewDenom1Temp;
      TextView textViewDenom1Temp = ViewBindings.findChildViewById(rootView, id);
      if (textViewDenom1Temp == null) {
        break missingId;
      }

      id = R.id.textViewDenom2;
      TextView textViewDenom2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDenom2 == null) {
        break missingId;
      }

      id = R.id.textViewDenom2Temp;
      TextView textViewDenom2Temp = ViewBindings.findChildViewById(rootView, id);
      if (textViewDenom2Temp == null) {
        break missingId;
      }

      id = R.id.textViewNom0;
      TextView textViewNom0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNom0 == null) {
        break missingId;
      }

      id = R.id.textViewNom0Temp;
      TextView textViewNom0Temp = ViewBindings.findChildViewById(rootView, id);
      if (textViewNom0Temp == null) {
        break missingId;
      }

      id = R.id.textViewNom1;
      TextView textViewNom1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNom1 == null) {
        break missingId;
      }

      id = R.id.textViewNom1Temp;
      TextView textViewNom1Temp = ViewBindings.findChildViewById(rootView, id);
      if (textViewNom1Temp == null) {
        break missingId;
      }

      id = R.id.textViewNom2;
      TextView textViewNom2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNom2 == null) {
        break missingId;
      }

      id = R.id.textViewNom2Temp;
      TextView textViewNom2Temp = ViewBindings.findChildViewById(rootView, id);
      if (textViewNom2Temp == null) {
        break missingId;
      }

      id = R.id.textViewNom3;
      TextView textViewNom3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNom3 == null) {
        break missingId;
      }

      id = R.id.textViewNom3Temp;
      TextView textViewNom3Temp = ViewBindings.findChildViewById(rootView, id);
      if (textViewNom3Temp == null) {
        break missingId;
      }

      id = R.id.textViewNom5;
      TextView textViewNom5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNom5 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The arguments are positional and
      // must line up with the constructor's parameter order, since a swap between two views of the
      // same type would still compile and silently bind the wrong view.
      return new Level2Binding((RelativeLayout) rootView, BoxContDenom0, BoxContDenom1,
          BoxContDenom2, BoxContDenom22, BoxContDenom3, BoxContDenom33, BoxContNum0, BoxContNum1,
          BoxContNum2, BoxContNum3, Line1, ResultButton, animationView, button2, button3, cont,
          grid2, imageButtonNum0, imageButtonNum1, imageButtonNum2, imageButtonNum3, imageButtonNum4,
          imageButtonNum5, imageButtonNum6, imageButtonNum7, imageButtonNum8, imageButtonNum9,
          navibar, numdemrowChildContainer, progressbar, restartButton, rl2, rowContainer1,
          rowContainerParent, starImage1, starImage2, tempCont, textViewDenom1, textViewDenom1Temp,
          textViewDenom2, textViewDenom2Temp, textViewNom0, textViewNom0Temp, textViewNom1,
          textViewNom1Temp, textViewNom2, textViewNom2Temp, textViewNom3, textViewNom3Temp,
          textViewNom5);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // imageButtonNum3 and textViewNom5 are both absent, imageButtonNum3 is checked first, so only
    // that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field. The failure surfaces
    // at bind time, with the id's name, rather than later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
