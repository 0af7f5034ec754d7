/*
 * Gives typed access to the back and done images and the title text of the action_bar layout. Both
 * inflate overloads end in bind, which looks the three views up by id and fails on the first one
 * absent; bindings of screens that include this bar call bind on the included view.
 */
package minovan.create.maker.mixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import minovan.create.maker.mixer.R;

/**
 * Holds the views of the action_bar layout, which every screen with a bar includes as include.
 */
public final class ActionBarBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView back;

   @NonNull
   public final ImageView done;

   @NonNull
   public final TextView title;

   private ActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ImageView done, @NonNull TextView title) {
      this.rootView = rootView;
      this.back = back;
      this.done = done;
      this.title = title;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating unattached returns the layout's own root, which bind needs; the root is then
      // added by hand, so attachToParent true with a null parent throws NullPointerException.
      View root = inflater.inflate(R.layout.action_bar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActionBarBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup so that, when one fails, it still names that view:
      // with back and done present but no title, the message reports R.id.title.
      int id = R.id.back;
      ImageView back = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (back != null) {
         id = R.id.done;
         ImageView done = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (done != null) {
            id = R.id.title;
            TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
               // The cast requires the layout's root to be a ConstraintLayout.
               return new ActionBarBinding((ConstraintLayout)rootView, back, done, title);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
