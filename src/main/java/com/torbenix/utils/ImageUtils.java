/*
 * Reads a whole file or a whole raw resource into a byte array for sharing. On a read error each
 * method logs the error and returns what it has: an empty array for a file, and the bytes read so
 * far for a resource.
 */
package com.torbenix.utils;

import android.content.Context;

import com.tencent.msdk.tools.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Image bytes for sharing; an image that can't be read gives no bytes.
 */
public class ImageUtils
{
	public static byte[] file2SByte(String path)
	{
		try
		{
			return Files.readAllBytes(new File(path).toPath());
		}
		catch (IOException e)
		{
			Logger.e("file2SByte " + e);
			return new byte[0];
		}
	}

	public static byte[] resource2FileBytes(Context context, int resId)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// A resource id that does not exist makes openRawResource throw
		// Resources.NotFoundException, which is not an IOException and so is not caught here.
		try (InputStream in = context.getResources().openRawResource(resId))
		{
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
		}
		catch (IOException e)
		{
			Logger.e("resource2FileBytes " + e);
		}
		// Also reached after an IOException, so a resource that fails partway through gives a
		// truncated image rather than an empty one.
		return out.toByteArray();
	}
}
