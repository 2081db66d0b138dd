/*
 * Wraps one private SharedPreferences file and stores any object in it by Java-serializing it and
 * saving the Base64 text under a key. getObject reverses that path, while the public getValue
 * reads plain typed entries. A key written by setObject must therefore be read back with
 * getObject. Failures are printed and swallowed, not thrown.
 */
package com.renbetro.android.client.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SharedPreferencesUtils  {

	private SharedPreferences sp;
	private Context context;
	private String name;

	/**
	 * Throws a RuntimeException when the context is null or the name is null or empty, so sp is
	 * set once construction succeeds.
	 */
	public SharedPreferencesUtils(Context context, String name)
	{
		this.context=context;
		this.name=name;
		if(this.context==null||this.name==null||this.name.equals(""))
		{
			throw new RuntimeException("请先调用带有context，name参数的构造！");
		}
		sp = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
	}
	
	public <T> T getValue(String key, Class<T> clazz) {
		return getValue(key, clazz, sp);
	}
	
	/**
	 * The object must be Serializable; otherwise writeObject throws an IOException, the stack
	 * trace is printed and nothing is stored. commit writes synchronously before returning.
	 */
	public void setObject(String key, Object object) {
		if (sp != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream out = null;
			try {
				out = new ObjectOutputStream(baos);
				out.writeObject(object);
				String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
				SharedPreferences.Editor editor = sp.edit();
				editor.putString(key, objectVal);
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (baos != null)
						baos.close();
					if (out != null)
						out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null when the key is null or empty, is not present, or cannot be decoded. Because
	 * the cast is unchecked, a stored object of another type shows up as a ClassCastException in
	 * the caller.
	 */
	public <T> T getObject(String key, Class<T> clazz){
		Object value = null;
		if (key != null&&!key.equals("")) {
			if(sp!=null&&sp.contains(key))
			{
		    	String userString = sp.getString(key, null);
				byte[] baseByte = Base64.decode(userString, Base64.DEFAULT);
				ByteArrayInputStream bais = new ByteArrayInputStream(baseByte);
				ObjectInputStream ois = null;
				try {
					ois = new ObjectInputStream(bais);
					value = ois.readObject();
				} catch(StreamCorruptedException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						if (bais != null)
							bais.close();
						if (ois != null)
							ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return (T) value;
	}
	
	/**
	 * Handles only Integer, String, Boolean, Long and Float, with defaults 0, "", false, 0 and 0;
	 * any other class gives null.
	 */
	private <T> T getValue(String key, Class<T> clazz, SharedPreferences sp) {
		Object value = null; 
		if (sp != null) {
			// compare the class itself; the boxed types have no no-arg constructor
			if(clazz == Integer.class) {
				value = sp.getInt(key, 0);
			} else if(clazz == String.class) {
				value = sp.getString(key, "");
			} else if(clazz == Boolean.class) {
				value = sp.getBoolean(key, false);
			} else if(clazz == Long.class) {
				value = sp.getLong(key, 0);
			} else if(clazz == Float.class) {
				value = sp.getFloat(key, 0);
			}
		}
		return (T)value;
	}
	
}
