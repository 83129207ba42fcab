/*
 * Runs the module's web app in an embedded Jetty server and checks over real HTTP that /testspeed
 * answers 200 with its JSP already rendered.
 */
package com.cyvonia.dna.ui.testspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

public class TestProxyTest {

	/** 在 Jetty 中起本 web 应用，GET /testspeed 应转发到编译好的测速页 */
	@Test
	public void getForwardsToSpeedTestPage() throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		// Port 0 lets the system pick a free port, and getLocalPort gives the actual port only
		// after start.
		connector.setPort(0);
		server.addConnector(connector);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		// Adds JSP support to the context; the later check that no "<%" remains shows the page was
		// compiled rather than sent as raw source.
		webapp.addBean(new ServletContextHandler.Initializer(webapp, new JettyJasperInitializer()), true);
		server.setHandler(webapp);
		server.start();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + connector.getLocalPort() + "/testspeed").openConnection();
			assertEquals(200, conn.getResponseCode());
			try (InputStream in = conn.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
				// The \A delimiter matches only at the start of input, so next() returns the whole
				// body as one token.
				String page = s.useDelimiter("\\A").next();
				assertTrue(page.contains("页面加载耗时"));
				assertFalse(page.contains("<%"));
			}
		} finally {
			// Stopping in finally releases the port even when the request or an assertion fails.
			server.stop();
		}
	}
}
