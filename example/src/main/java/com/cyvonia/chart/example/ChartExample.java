/*
 * Runs a standalone demo of the chart component. It registers a resource manager and an SVG
 * converter factory, then builds a bar chart model with three category labels and one three-value
 * series. It attaches the model to a chart whose listener prints each clicked point. It then
 * prints the chart data taken from the page channel and delivers a simulated click. Finally it
 * requests an image with id img1 and feeds back a Base64 SVG reply, which the requester prints or
 * reports as an error.
 */
package com.cyvonia.chart.example;

import com.cyvonia.chart.Chart;
import com.cyvonia.chart.ChartEventListener;
import com.cyvonia.chart.Event;
import com.cyvonia.chart.IImageDataRequester;
import com.cyvonia.chart.ImageDataGenerator;
import com.cyvonia.chart.XChart;
import com.cyvonia.chart.internal.launch.ResourceManagerNotifier;
import com.cyvonia.chart.model.linebox.BarSeries;
import com.cyvonia.chart.model.linebox.LineBoxChartModel;
import com.cyvonia.xlib.channel.IClientChannel;
import com.cyvonia.xlib.channel.PageClientChannel;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.ResourceManagers;
import com.cyvonia.xlib.resource.SvgConverterFactory;

import java.net.URLDecoder;
import java.util.Base64;

/**
 * 图表组件示例：宿主平台交入资源管理器与SVG转换器，创建柱图，经页面通道发出数据、接收点击与截图。
 */
public class ChartExample {

	public static void main(String[] args) throws Exception {
		// 平台初始化
		new ResourceManagerNotifier().accept(XChart.RESOURCE_MANAGER_NATURE,
				ResourceManagers.create(XChart.RESOURCE_MANAGER_NATURE, XChart.RESOURCE_LOCAL_BASE, null, null));
		// The SVG converter factory is registered statically, ahead of the image request further
		// down.
		ImageDataGenerator.setSvgFactory(new SvgConverterFactory());

		LineBoxChartModel model = new LineBoxChartModel();
		model.setTitle("销售额");
		model.getCategoryAxis().setLabels(new String[] {"一月", "二月", "三月"});
		BarSeries bar = new BarSeries("华东");
		bar.setData(new double[] {120, 150, 90});
		model.addSeries(bar);

		Chart chart = new Chart("sales", "page", Chart.MODE_NORMAL, Chart.STYLE_HTML5 | Chart.CLIENT_STYLE_ANYCHART);
		chart.addEventListener(new ChartEventListener() {
			public void onAction(Event event) {
				System.out.println("点击：" + event.getSeriesName() + " 第" + event.getPointIndex() + "点 = " + event.getPointValue());
			}
		});
		chart.setModel(model);
		// The adaptor is cast to PageClientChannel so the example can read its arguments and call
		// deliver on it.
		PageClientChannel page = (PageClientChannel) chart.getAdaptor(IClientChannel.class);
		// The chartData argument is decoded as URL-encoded UTF-8 text before printing.
		System.out.println("图表数据：" + URLDecoder.decode((String) page.getArguments().get("chartData"), "UTF-8"));

		// 页面客户端：点击第二个柱子（事件ID 1）
		page.deliver("sales,1");

		// 截图：客户端收到 generateImage 后发回 SVG
		new ImageDataGenerator(chart, new IImageDataRequester() {
			public void accept(String id, IResource image) {
				byte[] png = image.getBytes();
				// Prints three bytes starting at offset 1 as text, then the total byte count.
				System.out.println("截图 " + id + "：" + new String(png, 1, 3) + "，" + png.length + " 字节");
			}

			public void error(String id, String error) {
				System.out.println("截图 " + id + " 失败：" + error);
			}
		}).generate("img1");
		String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'><rect width='40' height='20' fill='teal'/></svg>";
		// The reply message reuses the id img1 from the generate call and carries the SVG markup
		// Base64-encoded in its data field.
		page.deliver("{\"kind\":\"img_ge\",\"id\":\"img1\",\"data\":\"" + Base64.getEncoder().encodeToString(svg.getBytes("UTF-8")) + "\"}");
	}
}
