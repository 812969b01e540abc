/*
 * Photo chooser with two sources: the gallery, through an ACTION_PICK intent for images, and the
 * camera, which writes a PNG into the activity's screenshotDir. Each first closes the dialog and
 * then starts an activity for result, using request code 5 for the gallery and 6 for the camera.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Date;

import net.ralrivel.project.megrez.function.persionalinformation.photo.PhotoChooserDialog;

class PhotoPickDialog extends PhotoChooserDialog{
	final PersionalInformationActivity activity;
	PhotoPickDialog(PersionalInformationActivity act, Context context){
		super(context);
		activity = act;
	}
	
	@Override
	public void pickFromGallery() {
	    this.dismiss();
	    Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_PICK);
	    intent.setType("image/*");//相片类型
	    activity.startActivityForResult(intent, 5);
	}

	@Override
	public void takePhoto() {
	    this.dismiss();
	    // When external storage is not mounted nothing starts, and the dialog is already closed.
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	      try 
	      {
	    	  PersionalInformationActivity.photoName = "";
	    	  // The name is the current time in milliseconds plus ".png", for example
	    	  // 1234567890123.png, and it is kept in the activity's static photoName.
	    	  PersionalInformationActivity.photoName = String.valueOf(new Date().getTime()) + ".png";
	    	  File directory = PersionalInformationActivity.screenshotDir;
	    	  if(!directory.exists())//创建文件夹
	    		  directory.mkdirs();
	    	  Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    	  Uri photoUri = Uri.fromFile(new File(directory, PersionalInformationActivity.photoName));
	    	  intent.putExtra("orientation", 0);
	    	  // EXTRA_OUTPUT tells the camera app to write the full image to that file URI.
	    	  intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
	    	  activity.startActivityForResult(intent, 6);
	      } 
	      catch (ActivityNotFoundException e) 
	      {
	    	  e.printStackTrace();
	      }
	    }
	}
}
