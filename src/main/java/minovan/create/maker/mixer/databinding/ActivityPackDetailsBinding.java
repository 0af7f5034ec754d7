/*
 * Wraps the activity_pack_details layout so callers reach its views through typed fields instead
 * of repeated lookups. inflate builds the view tree and passes its root to bind. bind finds each
 * required child by id and, only when all are present, builds one holder with final fields.
 * getRoot returns the top-level ConstraintLayout, and the other fields reach the views inside it.
 */
package minovan.create.maker.mixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import minovan.create.maker.mixer.R;

public final class ActivityPackDetailsBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView addToWhatsApp;

   @NonNull
   public final ConstraintLayout constraintLayout;

   /**
    * Holds the binding object for the included action bar layout, not the included View itself, so
    * its inner views are reached through this object.
    */
   @NonNull
   public final ActionBarBinding include;

   @NonNull
   public final RecyclerView rv;

   @NonNull
   public final NestedScrollView scroll;

   private ActivityPackDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addToWhatsApp, @NonNull ConstraintLayout constraintLayout, @NonNull ActionBarBinding include, @NonNull RecyclerView rv, @NonNull NestedScrollView scroll) {
      this.rootView = rootView;
      this.addToWhatsApp = addToWhatsApp;
      this.constraintLayout = constraintLayout;
      this.include = include;
      this.rv = rv;
      this.scroll = scroll;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityPackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the inflater has no container to take layout params from, and the
      // returned root is left detached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityPackDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach, so attaching happens only through the explicit
      // addView below. A true attachToParent therefore needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_pack_details, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityPackDetailsBinding bind(@NonNull View rootView) {
      // id is reassigned before every lookup, so when a lookup returns null it still holds that
      // view's id for the exception below. For example, if add_to_whats_app is found but
      // constraintLayout is not, the message names constraintLayout and the later views are never
      // searched.
      int id = R.id.add_to_whats_app;
      ImageView addToWhatsApp = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (addToWhatsApp != null) {
         id = R.id.constraintLayout;
         ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
         if (constraintLayout != null) {
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include != null) {
               ActionBarBinding includeBinding = ActionBarBinding.bind(include);
               id = R.id.rv;
               RecyclerView rv = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
               if (rv != null) {
                  id = R.id.scroll;
                  NestedScrollView scroll = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
                  if (scroll != null) {
                     // The root is cast to ConstraintLayout, so a layout with any other root type
                     // fails here with ClassCastException, not the missing-view message.
                     return new ActivityPackDetailsBinding((ConstraintLayout)rootView, addToWhatsApp, constraintLayout, includeBinding, rv, scroll);
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. The resource name gives a readable id in the
      // error instead of a bare integer.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
