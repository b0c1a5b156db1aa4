package com.evlaren.async;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;

/**
 * Posts events to the address in the system property "evlaren.events.url".
 */
final class EventClient {
  static final String EVENTS_URL = "evlaren.events.url";

  /**
   * One form-encoded HTTP POST of the request id, the timestamp in milliseconds, the message, the
   * extra string and each entry of params. A failed post is logged and dropped.
   */
  static void postEvent(int requestId, Date timestamp, String message, String extra, Map params) {
    StringBuilder body = new StringBuilder();
    append(body, "requestId", requestId);
    append(body, "timestamp", timestamp.getTime());
    append(body, "message", message);
    append(body, "extra", extra);
    if (params != null)
      for (Object entry : params.entrySet())
        append(body, ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(EVENTS_URL)).openConnection();
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body.toString().getBytes("UTF-8"));
      }
      connection.getResponseCode();
      connection.disconnect();
    } catch (IOException e) {
      System.err.println("Event " + requestId + " not posted: " + e);
    }
  }

  private static void append(StringBuilder body, Object key, Object value) {
    try {
      if (body.length() > 0)
        body.append('&');
      body.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
          .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
