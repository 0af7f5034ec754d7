/*
 * Wraps the activity_welcome layout, which combines a ViewPager, a dots container, next and skip
 * controls and a NativeAdLayout. inflate builds the view tree from the layout and gives the root
 * to bind. bind checks eight child ids in order and returns a holder of final fields only when
 * every one is found. Otherwise it throws with the first missing id.
 */
package minovan.create.maker.mixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;

import minovan.create.maker.mixer.R;

public final class ActivityWelcomeBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final MaterialButton btnNext;

   /**
    * Typed as TextView, not a button class; bind casts the btn_skip view to TextView, so any
    * TextView subclass in the layout also fits.
    */
   @NonNull
   public final TextView btnSkip;

   @NonNull
   public final ConstraintLayout constraintLayout8;

   @NonNull
   public final FrameLayout framelayout;

   /**
    * A NativeAdLayout field; bind casts the framelayout2 view to that class.
    */
   @NonNull
   public final NativeAdLayout framelayout2;

   @NonNull
   public final LinearLayout layoutDots;

   /**
    * Kept as a plain View with no cast, so any view type under the view id is accepted.
    */
   @NonNull
   public final View view;

   @NonNull
   public final ViewPager viewPager;

   private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNext, @NonNull TextView btnSkip, @NonNull ConstraintLayout constraintLayout8, @NonNull FrameLayout framelayout, @NonNull NativeAdLayout framelayout2, @NonNull LinearLayout layoutDots, @NonNull View view, @NonNull ViewPager viewPager) {
      this.rootView = rootView;
      this.btnNext = btnNext;
      this.btnSkip = btnSkip;
      this.constraintLayout8 = constraintLayout8;
      this.framelayout = framelayout;
      this.framelayout2 = framelayout2;
      this.layoutDots = layoutDots;
      this.view = view;
      this.viewPager = viewPager;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
      // Produces a detached root with no parent layout params applied; the caller must attach
      // getRoot itself.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches; the addView below does that when requested, so attachToParent
      // true needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_welcome, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityWelcomeBinding bind(@NonNull View rootView) {
      // Each lookup overwrites id before searching, and a null result drops to the throw with that
      // id intact. For example, if btn_next and btn_skip exist but constraintLayout8 does not, the
      // error names constraintLayout8 and the five later views are not looked up.
      int id = R.id.btn_next;
      MaterialButton btnNext = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
      if (btnNext != null) {
         id = R.id.btn_skip;
         TextView btnSkip = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (btnSkip != null) {
            id = R.id.constraintLayout8;
            ConstraintLayout constraintLayout8 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout8 != null) {
               id = R.id.framelayout;
               FrameLayout framelayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
               if (framelayout != null) {
                  id = R.id.framelayout2;
                  NativeAdLayout framelayout2 = (NativeAdLayout)ViewBindings.findChildViewById(rootView, id);
                  if (framelayout2 != null) {
                     id = R.id.layoutDots;
                     LinearLayout layoutDots = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                     if (layoutDots != null) {
                        id = R.id.view;
                        // Unlike the other lookups this result is used as returned, so only a
                        // missing id, never a type mismatch, can fail at this step.
                        View view = ViewBindings.findChildViewById(rootView, id);
                        if (view != null) {
                           id = R.id.view_pager;
                           ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView, id);
                           if (viewPager != null) {
                              // All eight views were found. The root cast to ConstraintLayout
                              // throws ClassCastException if the layout's top view is another
                              // type.
                              return new ActivityWelcomeBinding((ConstraintLayout)rootView, btnNext, btnSkip, constraintLayout8, framelayout, framelayout2, layoutDots, view, viewPager);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The resource name of the failing id makes the exception readable, and only the first
      // missing view is ever reported.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
