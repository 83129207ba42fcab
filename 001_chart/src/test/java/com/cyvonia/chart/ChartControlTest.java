/*
 * Drives Chart through the test channel returned by getAdaptor, checking what the chart sends and
 * how it reacts to delivered client messages. deliver feeds a message in as if it came from the
 * client, while getInvocations and getArguments expose what the chart sent out. The helpers pick
 * out data sends, build image events, capture the monitor output on standard error, and record
 * image callbacks, which the tests then compare with exact expected values.
 */
package com.cyvonia.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvonia.chart.exception.ChartException;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.xlib.channel.ClientEvent;
import com.cyvonia.xlib.channel.IClientChannel;
import com.cyvonia.xlib.channel.PageClientChannel;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.SvgConverterFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;

/**
 * 图表控件经替身通道与客户端交互：发送数据、接收点击与客户端事件、导出图片。
 */
public class ChartControlTest {

	/**
	 * A plain non-null owner object. The last test shows that a chart built with a null owner has
	 * no channel, and generating an image then fails.
	 */
	private static final Object PAGE = new Object();

	/**
	 * Assumes the adaptor is the test channel class; the cast fails for any other channel.
	 */
	private static PageClientChannel channel(Chart chart) {
		return (PageClientChannel) chart.getAdaptor(IClientChannel.class);
	}

	/** 经 SetXMLDataFromString 发给客户端的数据，按发送顺序 */
	private static List<String> sent(PageClientChannel channel) {
		List<String> data = new ArrayList<String>();
		// Each invocation is an Object[] holding the method name at 0 and its argument array at 1.
		// Only the first argument of each data send is kept.
		for (Object[] call : channel.getInvocations()) {
			if ("SetXMLDataFromString".equals(call[0])) {
				data.add((String) ((Object[]) call[1])[0]);
			}
		}
		return data;
	}

	private static String imageEvent(String id, byte[] data) {
		// The image bytes travel Base64-encoded in the data field. Leaving data out gives the
		// malformed event used in the last test.
		return "{\"kind\":\"img_ge\",\"id\":\"" + id + "\",\"data\":\"" + Base64.getEncoder().encodeToString(data) + "\"}";
	}

	/** 消息监视器（替身写到标准错误输出）在客户端消息处理期间收到的内容 */
	private static String monitored(PageClientChannel channel, String message) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard error is swapped only around deliver and restored in finally, even if deliver
		// throws, so no later output lands in this buffer.
		System.setErr(new PrintStream(out));
		try {
			channel.deliver(message);
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	/** 记录收到的图片与错误 */
	private static class Requester implements IImageDataRequester {
		final List<String> ids = new ArrayList<String>();
		final List<byte[]> images = new ArrayList<byte[]>();
		final List<String> errors = new ArrayList<String>();

		public void accept(String id, IResource image) {
			ids.add(id);
			images.add(image.getBytes());
		}

		/**
		 * Only the id is kept; the error text is dropped, so tests can check which request failed
		 * but not why.
		 */
		public void error(String id, String error) {
			errors.add(id);
		}
	}

	@Test
	public void channelSendsChartData() throws Exception {
		// 只有自定义XML：update() 打开通道，通道打开时即发送；update(true) 重发
		Chart custom = new Chart("c0", PAGE);
		custom.setCustomXML("<anychart/>");
		custom.update();
		assertEquals("[<anychart/>]", sent(channel(custom)).toString());
		custom.update(true);
		assertEquals("[<anychart/>, <anychart/>]", sent(channel(custom)).toString());

		// 有模型：数据随通道参数送出；模型变更或设置自定义XML后，在客户端下一次请求时发送
		Chart chart = new Chart("c1", PAGE);
		chart.setModel(TestModels.lineBox());
		PageClientChannel channel = channel(chart);
		// The chartData argument is URL-encoded, so it is decoded before searching for the model
		// title.
		assertTrue(URLDecoder.decode((String) channel.getArguments().get("chartData"), "UTF-8").contains("T-LineBoxChartModel"));
		chart.setModel(TestModels.stack());
		// After the first model is set, a later setModel sends nothing until the client asks with
		// "c1,0".
		assertTrue(sent(channel).isEmpty());
		channel.deliver("c1,0");
		assertEquals(1, sent(channel).size());
		assertTrue(sent(channel).get(0).contains("T-StackChartModel"));
		chart.setCustomXML("<anychart/>");
		channel.deliver("c1,0");
		assertEquals("<anychart/>", sent(channel).get(1));
	}

	/** 图表自身为自动展现时按客户端基准类型（默认 flash）强制展现；显式的 Html5 不受基准类型影响 */
	@Test
	public void autoStyleFollowsStartClientStyle() {
		// The rendering style and the client style are separate bit flags combined with OR.
		Chart auto = new Chart("c1", PAGE, Chart.MODE_NORMAL, Chart.STYLE_AUTO | Chart.CLIENT_STYLE_ANYCHART);
		auto.setModel(TestModels.pie());
		assertEquals(XChart.START_CLIENT_STYLE, channel(auto).getArguments().get("type"));
		assertEquals(true, channel(auto).getArguments().get("force"));
		Chart html5 = new Chart("c2", PAGE, Chart.MODE_NORMAL, Chart.STYLE_HTML5 | Chart.CLIENT_STYLE_ANYCHART);
		html5.setModel(TestModels.pie());
		assertEquals("html5", channel(html5).getArguments().get("type"));
	}

	@Test
	public void clientMessagesReachListenersAndHandlers() {
		LineBoxChartModel model = TestModels.lineBox();
		Chart chart = new Chart("c1", PAGE);
		chart.setModel(model);
		final List<Event> events = new ArrayList<Event>();
		for (int i = 0; i < 2; i++) {
			chart.addEventListener(new ChartEventListener() {
				public void onAction(Event event) {
					events.add(event);
				}
			});
		}
		final List<String> kinds = new ArrayList<String>();
		chart.setClientEventHandler("zoom", new ClientEventHandler() {
			public void handle(String kind, ClientEvent<JSONObject> event) {
				kinds.add(kind + event.getData().getString("x"));
			}
		});
		// 点击序列 S2 的第二个点（事件ID从0起按点编号：S1 为0~2，S2 为3~5）
		channel(chart).deliver("c1,4");
		channel(chart).deliver("{\"kind\":\"zoom\",\"x\":\"2\"}");

		// Two listeners were registered, so the single click yields two entries. The zoom message
		// goes only to the kind handler.
		assertEquals(2, events.size());
		Event e = events.get(1);
		assertEquals("S2", e.getSeriesName());
		assertEquals(model.getSeries()[1].getID(), e.getSeriesID());
		assertEquals(1, e.getSeriesIndex());
		assertEquals(1, e.getPointIndex());
		// 5.5 is VALUES[1][1], the second point of S2, which is event ID 4.
		assertEquals(5.5, e.getPointValue(), 0);
		assertEquals("[zoom2]", kinds.toString());
	}

	@Test
	public void unknownKindIsReportedBeatOnlyKnownInExportMode() {
		Chart normal = new Chart("c1", PAGE);
		normal.setModel(TestModels.pie());
		// In normal mode both an unknown kind and beat are reported on the monitor.
		assertTrue(monitored(channel(normal), "{\"kind\":\"nope\"}").contains("无法识别的客户端事件类型"));
		assertTrue(monitored(channel(normal), "{\"kind\":\"beat\"}").contains("无法识别的客户端事件类型"));

		Chart export = new Chart("c2", PAGE, Chart.MODE_EXPORT);
		export.setModel(TestModels.pie());
		// In export mode beat is accepted silently, so the captured output is empty.
		assertEquals("", monitored(channel(export), "{\"kind\":\"beat\"}"));
	}

	@Test
	public void imageExportThroughClient() throws Exception {
		Chart chart = new Chart("c1", PAGE);
		chart.setModel(TestModels.pie());
		Requester requester = new Requester();
		new ImageDataGenerator(chart, requester).generate("r1");
		// generate sends its request as the first invocation, with the request id as its only
		// argument.
		Object[] call = channel(chart).getInvocations().get(0);
		assertEquals("generateImage", call[0]);
		assertArrayEquals(new Object[] {"r1"}, (Object[]) call[1]);

		// Any bytes work here; the test only checks they reach the requester unchanged.
		byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
		channel(chart).deliver(imageEvent("r1", png));
		assertEquals("[r1]", requester.ids.toString());
		assertArrayEquals(png, requester.images.get(0));
	}

	@Test
	public void html5ImageIsSvgConvertedToPng() throws Exception {
		// The factory is set through a static setter before generate, so the SVG returned by the
		// client can be converted.
		ImageDataGenerator.setSvgFactory(new SvgConverterFactory());
		Chart chart = new Chart("c1", PAGE, Chart.MODE_NORMAL, Chart.STYLE_HTML5 | Chart.CLIENT_STYLE_ANYCHART);
		chart.setModel(TestModels.pie());
		Requester requester = new Requester();
		new ImageDataGenerator(chart, requester).generate("r1");
		String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='20' height='10'><rect width='20' height='10'/></svg>";
		channel(chart).deliver(imageEvent("r1", svg.getBytes("UTF-8")));
		assertEquals("[r1]", requester.ids.toString());
		// Bytes 1 to 3 of the result read PNG in ASCII, showing that the SVG was converted rather
		// than passed through.
		assertEquals("PNG", new String(requester.images.get(0), 1, 3, "US-ASCII"));
	}

	@Test
	public void exportModeImageComesWithoutRequest() throws Exception {
		Chart chart = new Chart("c1", PAGE, Chart.MODE_EXPORT);
		chart.setModel(TestModels.pie());
		assertEquals(true, channel(chart).getArguments().get("autoExport"));
		Requester requester = new Requester();
		new ImageDataGenerator(chart, requester).generate("r1");
		// In export mode generate sends nothing. Images arrive unrequested, and each one reaches
		// the requester whatever its id.
		assertTrue(channel(chart).getInvocations().isEmpty());
		channel(chart).deliver(imageEvent("a1", new byte[] {1}));
		channel(chart).deliver(imageEvent("a2", new byte[] {2}));
		assertEquals("[a1, a2]", requester.ids.toString());
	}

	@Test
	public void malformedEventAndCannotGenerate() throws Exception {
		Chart chart = new Chart("c1", PAGE);
		chart.setModel(TestModels.pie());
		Requester requester = new Requester();
		ImageDataGenerator generator = new ImageDataGenerator(chart, requester);
		generator.generate("r1");
		try {// 上一次截图尚未返回
			generator.generate("r2");
			fail();
		} catch (ChartException e) {
		}
		// An image event without data is reported as an error for r1, and no image is delivered.
		channel(chart).deliver("{\"kind\":\"img_ge\",\"id\":\"r1\"}");
		assertEquals("[r1]", requester.errors.toString());
		assertTrue(requester.ids.isEmpty());

		try {// 没有呈现对象，也就没有通道
			new ImageDataGenerator(new Chart("c2", null), requester).generate("r3");
			fail();
		} catch (ChartException e) {
		}
	}
}
