/*
 * Requests an image of a chart from its client and hands the decoded result to an
 * IImageDataRequester. It does this by registering an "img_ge" handler in the chart's client-event
 * map. In normal mode, generate adds that handler just before calling the client's generateImage
 * and the handler removes itself when the reply arrives. In export mode, the handler stays
 * registered from setMode on and generate simply returns. The handler Base64-decodes the reply,
 * wraps it directly when the chart forces Flash, or converts it from SVG to PNG through the static
 * svgFactory when the chart forces HTML5.
 */
package com.cyvonia.chart;

import com.cyvonia.chart.exception.ChartException;
import com.cyvonia.xlib.IConvertable;
import com.cyvonia.xlib.IFactory;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.channel.ClientEvent;
import com.cyvonia.xlib.channel.IClientChannel;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.SimpleDataResource;
import com.cyvonia.xlib.utils.text.Base64;

/**
 * 客户端图像数据生成器，负责跟客户端交互以生成图表图像数据。
 * 
 */
public class ImageDataGenerator {

	/**
	 * 图片数据生成的客户端事件种类
	 */
	public static final String EVENT_KIND = "img_ge";

	/**
	 * The conversion kind passed to convert to obtain PNG data from SVG.
	 */
	private static final int CONVERTE_TYPE_PNG = 1;

	/**
	 * Shared by all generators and set once during initialisation; createImageResourceBySvg throws
	 * while it is null.
	 */
	private static IFactory<IConvertable<IResource>, byte[]> svgFactory;

	private Chart chart;

	private IImageDataRequester requestor;

	/**
	 * Starts at 0 (MODE_NORMAL), so the constructor's first setMode call never unregisters a
	 * handler.
	 */
	private int mode;

	/**
	 * 初始化对象。
	 * 
	 * @param chart
	 *            待生成图表对象。
	 * @param requestor
	 *            数据生成请求者。
	 */
	public ImageDataGenerator(Chart chart, IImageDataRequester requestor) {
		super();
		this.chart = chart;
		this.requestor = requestor;
		setMode(chart.getMode());
	}

	/**
	 * 获取图表对应的客户端通道。
	 */
	protected IClientChannel getChannel() {
		return chart.getAdaptor(IClientChannel.class);
	}

	/**
	 * 初始化对象。
	 * 
	 * @param chart
	 *            待生成图表对象。
	 * @param requestor
	 *            数据生成请求者。
	 * @param mode
	 *            生成器模式。
	 */
	public ImageDataGenerator(Chart chart, IImageDataRequester requestor, int mode) {
		this(chart, requestor);
		setMode(mode);
	}

	/**
	 * 获取生成器的模式。
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * 设置生成器的模式。
	 * 
	 * @param mode
	 *            生成模式，取值范畴：
	 *            <ul>
	 *            <li>{@link Chart#MODE_NORMAL}：普通模式。即开即用。
	 *            <li>{@link Chart#MODE_EXPORT}：导出模式。需要开启导出特性。
	 *            </ul>
	 */
	public void setMode(int mode) {
		// Switching from NORMAL to EXPORT registers the handler; switching from EXPORT to NORMAL
		// clears it.
		if (this.mode == Chart.MODE_EXPORT) {// 原先是导出模式，需要取消事件监听
			unregisterHandler();
		}
		this.mode = mode;
		if (this.mode == Chart.MODE_EXPORT) {// 现在是导出模式，需要增加事件动态监听
			registerHandler();
		}
	}

	/**
	 * 是否可以生成图表截图。
	 */
	public boolean canGenerate() {
		// No channel or no requestor gives false. Export mode gives true only while the handler is
		// present. Normal mode with a handler present gives false because a request is already
		// pending. Normal mode without a handler gives true.
		if ((getChannel() == null) || (requestor == null)) {
			return false;
		} else if ((mode == Chart.MODE_EXPORT) || chart.hasClientEventHandler(EVENT_KIND)) {
			return (mode == Chart.MODE_EXPORT) && chart.hasClientEventHandler(EVENT_KIND);
		} else {
			return true;
		}
	}

	/**
	 * 取消事件监听。
	 */
	protected void unregisterHandler() {
		chart.setClientEventHandler(EVENT_KIND, null);
	}

	/**
	 * 注册事件监听。
	 */
	protected void registerHandler() {
		chart.setClientEventHandler(EVENT_KIND, new ClientEventHandler() {
			public void handle(String kind, ClientEvent<JSONObject> event) {
				// The handler removes itself first, so in normal mode it serves one reply even if
				// decoding fails.
				clean();
				IImageDataRequester req = requestor;
				if (req != null) {
					String id = null;
					try {
						id = event.getData().getString("id");
						String data = event.getData().getString("data");
						if (XChart.DEBUG) {
							XSeriesMessageMonitor.getMonitor().message(
									new StringBuilder("RESIVE[").append(id).append(",").append(
											data.substring(0, Math.min(10, data.length()))).append("]")
											.toString(), this);
						}
						byte[] bytes = Base64.decode(data);
						// 如果当前是强制FLASH，则直接往上层包装
						if (chart.forceFlash()) {
							req.accept(id, createImageResource(id, bytes));
						} else if (chart.forceHtml5()) {// 如果当前是强制SVG，则需要将SVG数据转换成图片数据
							req.accept(id, createImageResourceBySvg(id, bytes));
						}
					} catch (JSONException e) {
						// A missing id or data field reports through error; the id stays null if
						// it was the id that was missing.
						req.error(id, e.getMessage());
					}
				}
			}
		});

	}

	/**
	 * 请求生成图表截图。
	 * 
	 * @param requestId
	 *            本次请求的id，通常通过回调{@link IImageDataRequester}以传递本次请求的结果，使用者可以自定义该id的格式。
	 * @throws ChartException
	 */
	public synchronized void generate(String requestId) throws ChartException {
		if (!canGenerate()) {
			throw new ChartException("无法生成图表截图，请确保当前图表没有并发的截图行为。");
		}
		if (getMode() == Chart.MODE_EXPORT) {// 导出模式
			//在导出模式的情况下，不需要注册ImageDataGenerator
			return;
		}
		// The handler is registered before the client call so that the reply is caught.
		registerHandler();
		try {
			getChannel().invoke("generateImage", new Object[] { requestId });
		} catch (Throwable e) {
			throw new ChartException("无法生成图表截图，在发出指令时发生了异常", e);
		}
	}

	/**
	 * 设置平台的SVG转换器工厂，系统初始化时使用。
	 * 
	 * @param factory
	 */
	public static void setSvgFactory(IFactory<IConvertable<IResource>, byte[]> factory) {
		svgFactory = factory;
	}

	protected IResource createImageResourceBySvg(String id, byte[] svgData) {
		if (svgFactory == null) {
			throw new IllegalStateException("环境未正确初始化！请检查项目配置环境！");
		}
		IConvertable<IResource> svgResource = svgFactory.create(svgData);
		// 将SVG数据转换成PNG图片数据
		IResource imageData = svgResource.convert(CONVERTE_TYPE_PNG);
		return SimpleDataResource.create(id, null, 2, imageData.getBytes());
	}

	protected IResource createImageResource(String id, byte[] data) {
		return SimpleDataResource.create(id, null, 2, data);
	}

	protected void clean() {
		// In export mode the handler is kept, so both clean and kill leave it in place.
		if (mode != Chart.MODE_EXPORT) {
			unregisterHandler();
		}
	}

	/**
	 * 清理资源。
	 */
	public void kill() {
		clean();
	}
}
