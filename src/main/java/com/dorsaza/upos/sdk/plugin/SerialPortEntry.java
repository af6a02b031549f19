/*
 * Exposes serial ports to the JavaScript side through the plugin framework. exec dispatches by
 * action name: "open" creates a new SerialPort instance and returns its id as data, and the other
 * actions look up an existing instance by that id. The id returned by open must therefore be
 * passed to read, write, flush and close, and close discards the instance whether or not closing
 * succeeded. Every action returns its HermesPluginResult synchronously, and openPort receives the
 * callback context without using it.
 */
package com.dorsaza.upos.sdk.plugin;

import android.util.Base64;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.serialport.SerialPortEnum;
import com.dorsaza.upos.sdk.utils.common.ByteUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Plugin entry that routes the "open", "close", "flush", "read" and "write" actions to SerialPort
 * instances. Result codes: 0 success, 1 JSON error or nothing read or written, 2 bad parameter,
 * 4 SdkException, 5 CallServiceException, 6 instance creation failed, 7 instance not found, 8
 * unknown action; other values come from the port itself.
 */
public class SerialPortEntry extends HermesPluginEntry {

	private static final String TAG = "SerialPortEntry";

	public SerialPortEntry() {
		// Registers the plugin under the name "serial-port" and maps the "default" instance type
		// to the SerialPort class.
		super("3c7e14178cab972ead2467b0392f600b", "serial-port", "0.1.0");
		registerPlugin("default", "com.dorsaza.upos.sdk.plugin.SerialPort");
	}

	/**
	 * args[0] is the port name and args[1] a non-empty parameter string passed to SerialPort.open;
	 * for example, "com2" selects COM2. On success, data holds the new instance id as text, and on
	 * an open failure or exception the instance is removed again.
	 */
	private HermesPluginResult openPort(JSONArray args,
			JsCallbackContext context) {
		int errcode = 0;
		String errmsg = "Bad param";
		String comName = "";
		String param = "";

		HermesPluginResult result = new HermesPluginResult();

		try {
			comName = args.getString(0);
			param = args.getString(1);
		} catch (JSONException e) {
			result.setCode(2);
			result.setMessage("Bad param");
			return result;
		}
		if (comName == null || comName.isEmpty() || param == null
				|| param.isEmpty()) {

			result.setCode(2);
			result.setMessage("Bad param");

			return result;
		}

		SerialPort sp = (SerialPort) createDefaultInstance();

		if (sp == null) {
			result.setCode(6);
			result.setMessage("Create instance failed");
			return result;
		}

		int instanceId = sp.getId();
		String logMessage = "open instanceId：" + instanceId;

		try {
			if (sp != null) {
				SerialPortEnum spe = toSerialPortEnum(comName);

				// An unrecognised port name keeps the new instance registered and reports code 2
				// with the message "Bad param".
				if (spe == null) {
					errcode = 2;
				} else {
					int err = sp.open(spe, param);

					// Any nonzero value from open is passed through unchanged as the result code.
					if (err != 0) {
						errcode = err;
						errmsg = "open fail";
						removeInstance(Integer.toString(instanceId));
					} else {
						result.setData(Integer.toString(instanceId));
						errmsg = "Success";
					}
				}
			} else {
				errcode = 7;
				errmsg = "Instance not found";
			}
		} catch (SdkException e) {
			errcode = 4;
			removeInstance(Integer.toString(instanceId));
			errmsg = "Sdk Exception";
			e.printStackTrace();
		} catch (CallServiceException e) {
			errcode = 5;
			removeInstance(Integer.toString(instanceId));
			errmsg = "Call Service Exception";
			e.printStackTrace();
		}

		result.setMessage(errmsg);
		result.setCode(errcode);

		return result;
	}

	/**
	 * removeInstance runs on every path, including an unknown id or a failed close, so the id is
	 * dropped even when close reports an error.
	 */
	private HermesPluginResult closePort(String instanceId) {
		int errcode = 0;
		String errmsg = "Success";

		HermesPluginResult result = new HermesPluginResult();

		SerialPort sp = (SerialPort) getInstance(instanceId);

		if (sp != null) {
			int err = sp.close();
			if (err != 0) {
				errcode = err;
				errmsg = "close fail";
			}
		} else {
			errcode = 7;
			errmsg = "Instance not found";
		}
		result.setMessage(errmsg);
		result.setCode(errcode);

		removeInstance(instanceId);
		return result;
	}

	/**
	 * Clears the port's buffer; the only failure code here is 7, for an unknown id.
	 */
	private HermesPluginResult flushPort(String instanceId) {
		int errcode = 0;
		String errmsg = "Success";

		HermesPluginResult result = new HermesPluginResult();

		SerialPort sp = (SerialPort) getInstance(instanceId);

		if (sp != null) {
			sp.clearBuffer();
		} else {
			errcode = 7;
			errmsg = "Instance not found";
		}
		result.setMessage(errmsg);
		result.setCode(errcode);

		return result;
	}

	/**
	 * args[0] is the byte count and args[1] the timeout passed to receive, and negatives give code
	 * 2. For example, len 8 with receive returning 5 succeeds, the last 3 encoded bytes are still
	 * zero, and a receive result of 0 gives code 1.
	 */
	private HermesPluginResult readData(String instanceId, JSONArray args) {
		int errcode = 0;
		String errmsg = "Success";
		String logMessage = "read instanceId：" + instanceId;

		HermesPluginResult result = new HermesPluginResult();

		SerialPort sp = (SerialPort) getInstance(instanceId);

		try {
			if (sp != null) {

				int len = args.getInt(0);
				int timeout = args.getInt(1);

				if (len < 0 || timeout < 0) {
					errcode = 2;
					errmsg = "Bad param";
				} else {
					// The buffer is sized directly from the request, so a large len allocates that
					// many bytes before receive runs.
					byte[] data = new byte[len];
					int err = 0;

					err = sp.receive(data, len, timeout);

					// A request for 0 bytes is reported as a read failure, with the receive return
					// value as the code, or 1 when nothing was read. On success the whole len-byte
					// buffer is encoded.
					if (err <= 0 || len <= 0) {
						errcode = err < 0 ? err : 1;
						errmsg = "read fail";
					} else {
						result.setData(Base64.encodeToString(data, Base64.DEFAULT));
					}
					logMessage = "read data：" + ByteUtils.byteArray2HexString(data);
				}
			} else {
				errcode = 7;
				errmsg = "Instance not found";
			}
		} catch (JSONException e) {
			errcode = 1;
			errmsg = "Json exception";

			e.printStackTrace();
		}
		result.setMessage(errmsg);
		result.setCode(errcode);
		return result;
	}

	/**
	 * args[0] is the Base64 text of the bytes to send. errcode starts at 2, so any path that never
	 * sets it reports "Bad param". A negative send result is returned as the code, and 0 as 1.
	 */
	private HermesPluginResult writeData(String instanceId, JSONArray args) {
		int errcode = 2;
		String errmsg = "Bad param";
		String logMessage = "write instanceId：" + instanceId;

		HermesPluginResult result = new HermesPluginResult();

		SerialPort sp = (SerialPort) getInstance(instanceId);

		try {
			if (sp != null) {
				String dataBase64 = args.getString(0);

				if (dataBase64 == null || dataBase64.isEmpty()) {
					errcode = 2;
					errmsg = "Bad param";
				} else {

					logMessage = "write data_base64：" + dataBase64;
					// Malformed Base64 makes decode throw IllegalArgumentException, which is
					// caught below as code 2.
					byte[] data = Base64.decode(dataBase64, Base64.DEFAULT);

					if (data != null) {
						// Any positive send count is success: sending 10 bytes and getting 4 back
						// still returns code 0.
						int err = sp.send(data, data.length);

						if (err <= 0) {
							errcode = err < 0 ? err : 1;
							errmsg = "write fail";
						} else {
							errcode = 0;
							errmsg = "Success";
						}
					}
				}
			} else {
				errcode = 7;
				errmsg = "Instance not found";
			}
		} catch (JSONException e) {
			errcode = 1;
			errmsg = "Json exception";

			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			errcode = 2;
			errmsg = "Bad param";
		}
		result.setMessage(errmsg);
		result.setCode(errcode);
		return result;
	}

	/**
	 * Matching ignores case and surrounding whitespace, so " com3" and "Com3" both map to COM3;
	 * only COM1 to COM4 exist, and a null name throws NullPointerException.
	 */
	private SerialPortEnum toSerialPortEnum(String comName) {
		if ("COM1".equals(comName.toUpperCase().trim())) {
			return SerialPortEnum.COM1;
		} else if ("COM2".equals(comName.toUpperCase().trim())) {
			return SerialPortEnum.COM2;
		} else if ("COM3".equals(comName.toUpperCase().trim())) {
			return SerialPortEnum.COM3;
		} else if ("COM4".equals(comName.toUpperCase().trim())) {
			return SerialPortEnum.COM4;
		} else {
			return null;
		}
	}

	@Override
	public HermesPluginResult exec(String instanceId, String action,
			JSONArray args, JsCallbackContext context) {

		HermesPluginResult result = null;

		// Action names are case-sensitive; an unknown action returns code 8 without touching any
		// instance, and a null action throws NullPointerException.
		if (action.equals("close")) {
			result = closePort(instanceId);
		} else if (action.equals("flush")) {
			result = flushPort(instanceId);
		} else if (action.equals("read")) {
			result = readData(instanceId, args);
		} else if (action.equals("write")) {
			result = writeData(instanceId, args);
		} else if (action.equals("open")) {
			result = openPort(args, context);
		} else {
			result = new HermesPluginResult();
			result.setCode(8);
			result.setMessage("Command not support");
		}

		return result;
	}
}
