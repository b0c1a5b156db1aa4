/*
 * Checks EventTask against an HTTP server on the loopback address. The server's URL reaches the
 * client through the EventClient.EVENTS_URL system property. The handler decodes each request body
 * and queues it with its method, so the test can wait up to ten seconds for the posted fields.
 * Under Robolectric the main looper is idled until the task finishes. A task made with no target
 * counts as delivered only once a listener is attached, and a second listener can be attached only
 * after the first is detached with null.
 */
package com.evlaren.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class EventTaskTest {

  @Test
  public void postsItsEventAndDeliversOnlyOnceATargetIsAttached() throws Exception {
    BlockingQueue<String> bodies = new ArrayBlockingQueue<String>(4);
    // Port 0 lets the system choose a free port, which is read back to build the URL.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/events", exchange -> {
      try (InputStream in = exchange.getRequestBody()) {
        bodies.add(exchange.getRequestMethod() + " " + URLDecoder.decode(new String(in.readAllBytes(), "UTF-8"), "UTF-8"));
      }
      // A 204 with length -1 sends no body, and closing the exchange ends it.
      exchange.sendResponseHeaders(204, -1);
      exchange.close();
    });
    server.start();
    System.setProperty(EventClient.EVENTS_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/events");
    try {
      // Starts with a null target, request id 42, a date, a message and one extra field.
      EventTask task = new EventTask(null, 42, new Date(1000), "level done", Collections.singletonMap("score", "1500"));
      task.execute();
      String body = bodies.poll(10, TimeUnit.SECONDS);
      // The body was URL-decoded, so the fields appear as plain key=value text.
      assertTrue(body, body.startsWith("POST "));
      assertTrue(body, body.contains("requestId=42"));
      assertTrue(body, body.contains("message=level done"));
      assertTrue(body, body.contains("score=1500"));

      // The task's result is posted to the main looper, which Robolectric runs only when idled.
      // The loop allows up to 500 rounds of 10 ms.
      for (int i = 0; i < 500 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
      }
      assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
      // Finished with no target attached, so nothing is delivered yet; the result is handed over
      // only when a listener is attached.
      assertFalse(task.isDelivered());
      task.attach(new EventListener() {});
      assertTrue(task.isDelivered());
    } finally {
      // Stopped with no delay, whether or not the checks passed.
      server.stop(0);
    }
  }

  @Test
  public void aSecondTargetNeedsTheFirstDetached() {
    EventTask task = new EventTask(new EventListener() {}, 1, new Date(), "", null);
    try {
      // Attaching over a target that is already attached throws IllegalStateException.
      task.attach(new EventListener() {});
      fail("attached over an attached target");
    } catch (IllegalStateException expected) {
    }
    // Attaching null detaches the first target, after which a new one is accepted. The task never
    // ran, so nothing is delivered.
    task.attach(null);
    task.attach(new EventListener() {});
    assertFalse(task.isDelivered());
  }
}
