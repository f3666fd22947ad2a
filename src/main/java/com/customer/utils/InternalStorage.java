package com.customer.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Static helpers that store one serialized object per file in the app's private file area.
 */
public final class InternalStorage {
    /**
     * Constructor
     */
    private InternalStorage() { }
    /**
     * a method to write Object object to a file names filename
     * @param context the object represents the context of the activity/service using it
     * @param filename the name of the file we write the object to
     * @param object the Object to be saved
     * @throws IOException exception
     */
    public static void writeObject(Context context, String filename, Object object) throws IOException {
        // MODE_PRIVATE replaces any existing file of this name, and the file can only be read by
        // this app.
        FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
        try {
            ObjectOutputStream os = new ObjectOutputStream(fos);
            // The whole object graph must be Serializable, or this throws before anything is written.
            os.writeObject(object);
            os.close();
        } finally {
            fos.close();
        }
    }
    /**
     * a method to read an Object from a file with specific name
     * @param context the object represents the context of the activity/service using it
     * @param filename the name of the file we read the object from
     * @return the Object we red
     * @throws IOException exception
     * @throws ClassNotFoundException exception
     */
    public static Object readObject(Context context, String filename) throws IOException, ClassNotFoundException {
        // Throws FileNotFoundException if writeObject was never called for this name.
        FileInputStream fis = context.openFileInput(filename);
        try {
            ObjectInputStream is = new ObjectInputStream(fis);
            // Returns whatever was stored, so the caller must cast it to the expected type.
            return is.readObject();
        } finally {
            fis.close();
        }
    }
}
