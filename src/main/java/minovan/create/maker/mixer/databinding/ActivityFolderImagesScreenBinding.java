/*
 * Gives typed access to the grid of the activity_folder_images_screen layout and to its included
 * action bar, itself wrapped as an ActionBarBinding. bind finds the grid, then the include view,
 * and binds the bar's own children through ActionBarBinding.bind.
 */
package minovan.create.maker.mixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import minovan.create.maker.mixer.R;

/**
 * Holds the views of the activity_folder_images_screen layout.
 */
public final class ActivityFolderImagesScreenBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final GridView gridView;

   /**
    * A nested binding rather than a view; its root is the included layout's ConstraintLayout.
    */
   @NonNull
   public final ActionBarBinding include;

   private ActivityFolderImagesScreenBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gridView, @NonNull ActionBarBinding include) {
      this.rootView = rootView;
      this.gridView = gridView;
      this.include = include;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityFolderImagesScreenBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityFolderImagesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_folder_images_screen, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityFolderImagesScreenBinding bind(@NonNull View rootView) {
      int id = R.id.grid_view;
      GridView gridView = (GridView)ViewBindings.findChildViewById(rootView, id);
      if (gridView != null) {
         id = R.id.include;
         // Looked up as a plain View because only its id belongs to this layout; the bar's
         // children are checked by ActionBarBinding.bind, whose own NullPointerException names
         // back, done or title if one of them is missing.
         View include = ViewBindings.findChildViewById(rootView, id);
         if (include != null) {
            ActionBarBinding includeBinding = ActionBarBinding.bind(include);
            return new ActivityFolderImagesScreenBinding((ConstraintLayout)rootView, gridView, includeBinding);
         }
      }

      // Reached only when the grid or the include view is absent; id then names whichever lookup
      // failed.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
