// Stand-in for the app's server, which can't be reached from here: the SOAP service of www.soap-service.example
// and the frame files of frames.example, served from one data folder on this machine. The app reaches it
// unchanged through the http.proxyHost/http.proxyPort settings, so each request names its full URL.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

public class AppServer {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final File root;
	private final HttpServer server;

	/** Starts serving the data folder root and points the app's HTTP proxy settings at it. */
	public AppServer(File root) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Stops answering; the proxy settings still point here, so the app's requests find nobody. */
	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] body;
		try {
			if ("POST".equals(exchange.getRequestMethod())) {
				String reply = soapReply(exchange);
				status = reply.contains("<soap:Fault>") ? 500 : 200;
				body = reply.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			} else {
				File file = new File(root, exchange.getRequestURI().getPath());
				if (file.isFile()) {
					body = Files.readAllBytes(file.toPath());
				} else {
					status = 404;
					body = new byte[0];
				}
			}
		} catch (Exception e) {
			status = 400;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/*
	 * A call is answered with the names of the sub-folders of the folder that its parameter values
	 * name in order, sorted; a Fault when there is no such folder.
	 */
	private String soapReply(HttpExchange exchange) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
				.getElementsByTagNameNS(ENV, "Body").item(0);
		Element method = firstElement(body.getFirstChild());
		File folder = root;
		for (Element parameter = firstElement(method.getFirstChild()); parameter != null; parameter = firstElement(parameter.getNextSibling())) {
			folder = new File(folder, parameter.getTextContent());
		}
		StringBuilder reply = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>");
		String[] names = folder.list((dir, name) -> new File(dir, name).isDirectory());
		if (names == null) {
			reply.append("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>No such folder: ")
					.append(root.toPath().relativize(folder.toPath())).append("</faultstring></soap:Fault>");
		} else {
			Arrays.sort(names);
			String name = method.getLocalName();
			reply.append('<').append(name).append("Response xmlns=\"").append(method.getNamespaceURI()).append("\"><").append(name).append("Result>");
			for (String folderName : names) {
				reply.append("<string>").append(folderName).append("</string>");
			}
			reply.append("</").append(name).append("Result></").append(name).append("Response>");
		}
		return reply.append("</soap:Body></soap:Envelope>").toString();
	}

	private static Element firstElement(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}
}
