/*
 * Builds the picker through its Builder, which gathers the delete flag and three optional
 * listeners and then makes the dialog in create. create sets the layout, hides or shows the delete
 * row, and gives all four rows one shared click listener that dispatches by view id.
 */
package com.obdanix.date.ui.dialog.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obdanix.date.R;

/**
 * Chooser for a picture's source: camera, album or cancel, and a delete row when asked for.
 */
public class PhotoPickerDialog extends Dialog {

    /**
     * Private, so a picker can only be made through Builder.create.
     */
    private PhotoPickerDialog(Context context) {
        super(context);
    }

    public static class Builder {

        public interface CameraListener {
            void onClick();
        }

        public interface CancelListener {
            void onClick();
        }

        public interface AlbumListener {
            void onClick();
        }

        private final Context context;
        /**
         * Defaults to false, so the delete row stays hidden unless it is set; it is read only
         * once, inside create.
         */
        private boolean showDelete;
        private CameraListener cameraListener;
        private CancelListener cancelListener;
        private AlbumListener albumListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowDelete(boolean showDelete) {
            this.showDelete = showDelete;
            return this;
        }

        public Builder setCameraListener(CameraListener cameraListener) {
            this.cameraListener = cameraListener;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setAlbumListener(AlbumListener albumListener) {
            this.albumListener = albumListener;
            return this;
        }

        /** Each row closes the dialog, then tells its listener; the delete row has none and only closes it. */
        public PhotoPickerDialog create() {
            final PhotoPickerDialog dialog = new PhotoPickerDialog(context);
            dialog.setContentView(R.layout.dialog_photo_picker);
            dialog.findViewById(R.id.photo_delete).setVisibility(showDelete ? View.VISIBLE : View.GONE);
            // The listener reads the Builder's fields at click time, so a listener set after
            // create still takes effect, and one left null just lets the row close the dialog.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (v.getId() == R.id.photo_camera && cameraListener != null) {
                        cameraListener.onClick();
                    } else if (v.getId() == R.id.photo_album && albumListener != null) {
                        albumListener.onClick();
                    } else if (v.getId() == R.id.photo_cancel && cancelListener != null) {
                        cancelListener.onClick();
                    }
                }
            };
            // The delete row gets the listener even while it is hidden; no branch matches its id.
            for (int id : new int[]{R.id.photo_camera, R.id.photo_album, R.id.photo_delete, R.id.photo_cancel}) {
                dialog.findViewById(id).setOnClickListener(click);
            }
            return dialog;
        }
    }
}
