/*
 * Keeps a chart model and pushes its rendered data to a client over a client channel, then routes
 * messages from the client back to registered handlers and listeners. The style bits pick one of
 * three builder factories and channel natures. The mode decides whether a no-op heartbeat handler
 * and an autoExport argument are added. With a parent, the first model or update call creates and
 * opens the channel; later changes only mark the chart invalid, and doUpdate resends the data once
 * the channel reports status 3. Messages that start with a brace go to the per-kind handler map;
 * other messages carry an event id whose parameters are looked up in eventParams.
 */
package com.cyvonia.chart;

import com.cyvonia.chart.builder.ChartBuilderFactory;
import com.cyvonia.chart.builder.echarts.EchartsBuilderFactory;
import com.cyvonia.chart.builder.fusionchart.FusionChartBuilderFactory;
import com.cyvonia.chart.model.BaseChartModel;
import com.cyvonia.xlib.IAdaptable;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.channel.ClientChannelEvent;
import com.cyvonia.xlib.channel.ClientChannels;
import com.cyvonia.xlib.channel.ClientEvent;
import com.cyvonia.xlib.channel.IClientChannel;
import com.cyvonia.xlib.channel.IClientChannelListener;
import com.cyvonia.xlib.channel.IRequestListener;
import com.cyvonia.xlib.channel.RequestEvent;
import com.cyvonia.xlib.channel.ResponseEvent;
import com.cyvonia.xlib.json.JSONException;
import com.cyvonia.xlib.json.JSONObject;
import com.cyvonia.xlib.utils.ExceptionUtils;
import com.cyvonia.xlib.utils.FlagSupport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 图表控件主类
 * 
 * 
 */
public class Chart extends FlagSupport implements IAdaptable {

	/**
	 * 事件回调。
	 */
	private static final String CHANNEL_FEATURE_EVENT_HANDLER = "eventHandler";

	/**
	 * 普通模式
	 */
	public static final int MODE_NORMAL = 0;

	/**
	 * 导出模式
	 */
	public static final int MODE_EXPORT = 1;

	/**
	 * 自动展现模式，由客户端决定是以Flash静态还是Html5&SVG方式显示
	 */
	public static final int STYLE_AUTO = 0x0001;

	/**
	 * 强制使用Flash静态方式进行展现
	 */
	public static final int STYLE_FLASH = 0x0002;

	/**
	 * 强制使用Html5&SVG方式进行展示
	 */
	public static final int STYLE_HTML5 = 0x0004;

	/**
	 * 表明本图表将使用的是AnyChart来进行展示
	 */
	public static final int CLIENT_STYLE_ANYCHART = 0x0008;

	/**
	 * 表明本图表将使用的是FusionChart来进行展示
	 */
	public static final int CLIENT_STYLE_FUSIONCHART = 0x0010;
	/**
	 * 表明本图表将使用的是Echart来进行展示
	 */
	public static final int CLIENT_STYLE_ECHARTS = 0x0020;

	/**
	 * 默认展现模式：强制使用Flash静态方式，并使用AnyChart进行展示
	 */
	public static final int DEFAULT_STYLE = STYLE_FLASH | CLIENT_STYLE_ANYCHART;

	/**
	 * Masks that isolate the display bits and the renderer bits of a style value; for
	 * DEFAULT_STYLE (0x000A), the display part is 0x0002 (Flash) and the renderer part is 0x0008
	 * (AnyChart).
	 */
	private static final int STYLE_SUM = STYLE_AUTO | STYLE_FLASH | STYLE_HTML5;
	private static final int CLIENT_STYLE_SUM = CLIENT_STYLE_ANYCHART | CLIENT_STYLE_FUSIONCHART | CLIENT_STYLE_ECHARTS;
	/**
	 * 图表ID
	 */
	private String id;

	/**
	 * 图表的呈现对象，通常为一个视图，或一个Document对象
	 */
	private Object parent;

	/**
	 * 图表消息发送器，用于向外发送图表的数据信息。
	 */
	private IMessageSender sender;
	/**
	 * 图表Model
	 */
	private BaseChartModel model;

	/**
	 * 与业务相关的图表构造器工厂。
	 */
	private ChartBuilderFactory builderFactory;

	/**
	 * 图表事件监听器列表
	 */
	private List<ChartEventListener> listeners;

	/**
	 * Starts as the constructor's default and is replaced by the channel's eventHandler feature
	 * when createClientChannel finds one.
	 */
	private String jsHandlerName;

	/**
	 * Maps the numeric id taken from the second comma field of a client message to the parameter
	 * map handed to listeners; being a Hashtable, it rejects null keys and values.
	 */
	private Map<Integer, Map<String, Object>> eventParams;

	/**
	 * 图表的数据通道
	 */
	private IClientChannel channel;

	/**
	 * Created lazily and keyed by client event kind; a null entry counts as no handler for both
	 * hasClientEventHandler and receiveAsClientEvent.
	 */
	private Map<String, ClientEventHandler> eventHandlers;

	/**
	 * 无效化标志
	 */
	private boolean invalid;

	/**
	 * 图表显示模式
	 */
	private int mode;

	/**
	 * 自定义XML图表数据定义，可用于直接扩展引擎功能。
	 */
	private String customXML;

	/**
	 * 图表显示样式，默认为DEFAULT_STYLE
	 */
	private int style = DEFAULT_STYLE;

	/**
	 * 图表id
	 * 
	 * @return
	 */
	public String getId() {
		return id;
	}

	@Deprecated
	public Chart(String id) {
		this(id, null);
	}

	public Chart(String id, Object parent) {
		this(id, parent, MODE_NORMAL);
	}

	public Chart(String id, Object parent, int mode) {
		this(id, parent, mode, DEFAULT_STYLE);
	}
	
	/**
	 * 初始化。
	 * 
	 * @param id
	 * @param parent
	 * @param mode
	 * @param style
	 */
	public Chart(String id, Object parent, int mode, int style) {
		// setMode runs first and writes the beat entry, so the handler map exists from
		// construction onward.
		setMode(mode);
		this.id = id;
		this.parent = parent;
		this.jsHandlerName = "ChartClient.fireEvent";
		eventParams = new Hashtable<Integer, Map<String, Object>>();
		listeners = new ArrayList<ChartEventListener>();
		invalid = false;
		this.style = style;
		// The masked renderer bits must equal exactly one renderer flag; a style with two renderer
		// flags, such as 0x0018, or with none, matches no branch and throws.
		if ((this.style & CLIENT_STYLE_SUM) == CLIENT_STYLE_ANYCHART) {
			builderFactory = new ChartBuilderFactory();
		} else if ((this.style & CLIENT_STYLE_SUM) == CLIENT_STYLE_FUSIONCHART) {
			builderFactory = new FusionChartBuilderFactory();
		} else if ((this.style & CLIENT_STYLE_SUM) == CLIENT_STYLE_ECHARTS) {
			builderFactory = new EchartsBuilderFactory();
		} else {
			throw new IllegalStateException("无法为图表选择正确的展示，请检查图表的style值是否包含“CLIENT_STYLE_ANYCHART或者CLIENT_STYLE_FUSIONCHART”！");
		}
	}

	/**
	 * 获得图表显示模式
	 * 
	 * @return
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * 设置图表显示模式
	 */
	protected void setMode(int mode) {
		this.mode = mode;
		// An empty beat handler lets heartbeat events be accepted silently; outside export mode
		// the null entry makes them be logged as unrecognised.
		if (this.mode == MODE_EXPORT) {// 导出模式下注册空的心跳事件处理器
			setClientEventHandler("beat", new ClientEventHandler() {

				@Override
				public void handle(String kind, ClientEvent<JSONObject> event) {
				}
			});
		} else {
			setClientEventHandler("beat", null);
		}
	}

	/**
	 * 是否强制使用FLASH
	 * 
	 * @return
	 */
	protected boolean forceFlash() {
		// Starts from the START_CLIENT_STYLE baseline, then the style's display bits override it:
		// exactly STYLE_FLASH gives true, and anything other than exactly STYLE_AUTO gives false.
		// For example, STYLE_AUTO with the default "flash" baseline yields true.
		boolean forceFlash = false;
		String clientStyle = XChart.START_CLIENT_STYLE;
		if ("flash".equals(clientStyle)) {
			forceFlash = true;
		} else if ("html5".equals(clientStyle)) {
			forceFlash = false;
		}
		if ((this.style & STYLE_SUM) == STYLE_FLASH) {
			forceFlash = true;
		} else if ((this.style & STYLE_SUM) != STYLE_AUTO) {// 自动展现时按客户端基准类型
			forceFlash = false;
		}
		return forceFlash;
	}

	/**
	 * 是否强制使用Html5&SVG
	 * 
	 * @return
	 */
	protected boolean forceHtml5() {
		// Mirrors forceFlash; with STYLE_AUTO and the "flash" baseline this returns false, so at
		// most one of the two checks is true for any style.
		boolean forceHtml5 = false;
		String clientStyle = XChart.START_CLIENT_STYLE;
		if ("flash".equals(clientStyle)) {
			forceHtml5 = false;
		} else if ("html5".equals(clientStyle)) {
			forceHtml5 = true;
		}
		if ((this.style & STYLE_SUM) == STYLE_HTML5) {
			forceHtml5 = true;
		} else if ((this.style & STYLE_SUM) != STYLE_AUTO) {// 自动展现时按客户端基准类型
			forceHtml5 = false;
		}
		return forceHtml5;
	}

	/**
	 * @param listener
	 * @see java.util.List#add(java.lang.Object)
	 */
	public void addEventListener(ChartEventListener listener) {
		listeners.add(listener);
	}

	/**
	 * @param listener
	 * @see java.util.List#remove(java.lang.Object)
	 */
	public void removeEventListener(ChartEventListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Package-private so ImageDataGenerator can add and remove its image handler; passing null
	 * clears the kind.
	 */
	void setClientEventHandler(String eventKind, ClientEventHandler handler) {
		if (eventHandlers == null) {
			eventHandlers = new HashMap<String, ClientEventHandler>();
		}
		eventHandlers.put(eventKind, handler);
	}

	boolean hasClientEventHandler(String eventKind) {
		if ((eventHandlers != null) && (eventHandlers.get(eventKind) != null)) {
			return true;
		}
		return false;
	}

	public void addModel(BaseChartModel model) {
		setModel(model);
	}

	/**
	 * Clears the model only when the same instance is passed in; an equal but distinct model is
	 * ignored.
	 */
	public void removeModel(BaseChartModel model) {
		if (this.model == model) {
			setModel(null);
		}
	}

	/**
	 * Without a parent the model is only stored. The first call with a parent builds the channel
	 * and sends this model's data inside the channel arguments; later calls just mark the chart
	 * invalid for the next doUpdate.
	 */
	public void setModel(BaseChartModel model) {
		this.model = model;
		if (parent == null) {
			return;
		}
		if (channel == null) {
			createClientChannel(parent);
		} else {
			invalid = true;
		}
	}

	public BaseChartModel getModel() {
		return model;
	}

	/**
	 * 获得自定义XML图表数据定义，可用于直接扩展引擎功能。
	 */
	public String getCustomXML() {
		return customXML;
	}

	/**
	 * 设置自定义XML图表数据定义，可用于直接扩展引擎功能。
	 */
	public void setCustomXML(String customXML) {
		// doUpdate prefers this text over the model's data, but the initial channel arguments are
		// always built from the model.
		this.customXML = customXML;
		invalid = true;
	}

	/**
	 * 创建图表扩展参数。
	 * <p>
	 * 通常用于接受应用的扩展参数并转换成图表类的扩展参数，然后传递给图表脚本的配置数据。
	 * </p>
	 * 
	 * @param args
	 */
	protected void createExtensionArguments(Map<String, Object> args) {
		// A subclass hook for extra script arguments. It runs after chartData is set and before id
		// is put, so an id key added here is overwritten.
		if (getMode() == MODE_EXPORT) {
			args.put("autoExport", true);
		}
	}

	/**
	 * 创建图表的通信通道
	 */
	protected void createClientChannel(Object parent) {
		// Uses the same renderer mask as the constructor to choose which channel nature to create.
		String channelNature = null;
		if ((this.style & CLIENT_STYLE_SUM) == CLIENT_STYLE_ANYCHART) {
			channelNature = XChart.CLIENT_CHANNEL_NATURE;
		} else if ((this.style & CLIENT_STYLE_SUM) == CLIENT_STYLE_FUSIONCHART) {
			channelNature = XChart.CLIENT_CHANNEL_NATURE_FUSIONCHART;
		} else if ((this.style & CLIENT_STYLE_SUM) == CLIENT_STYLE_ECHARTS) {
			channelNature = XChart.CLIENT_CHANNEL_NATURE_ECHARTS;
		} else {
			channelNature = XChart.CLIENT_CHANNEL_NATURE;
		}
		Map<String, Object> args = new HashMap<String, Object>();
		// The force arguments are built first so that both the feature lookup and the channel
		// creation receive them.
		buildChannelArguments(args);
		String eventHandler = ClientChannels.getFeature(channelNature, CHANNEL_FEATURE_EVENT_HANDLER,
				parent, args);
		if (eventHandler != null) {
			this.setJsHandlerName(eventHandler);
		}
		if (XChart.DEBUG_FLASH) {
			if (XChart.DEBUG_DETAIL) {
				args.put("debug", "detail");
			} else {
				args.put("debug", true);
			}
		}
		String chartData = null;
		String chartType = null;
		if (model != null) {
			chartData = getClientData();
			try {
				// The data is URL-encoded only for this initial argument. If encoding throws, the
				// raw data is still passed on after the error is logged.
				chartData = URLEncoder.encode(chartData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
			}
			chartType = model.getType();
			if (chartType != null) {
				args.put("chartType", chartType);
			}
			// The initial data already travels in the arguments, so the flag is cleared; the open
			// callback then resends only if something changed in between.
			invalid = false;
		}
		if (chartData != null) {
			args.put("chartData", chartData);
		}
		this.createExtensionArguments(args);
		args.put("id", getId());
		channel = ClientChannels.create(channelNature, parent, args);
		// A missing channel is fatal because every later update and image request depends on it.
		if (channel == null) {
			throw new IllegalStateException("无法为图表创建通讯通道，请确认适配器(\"com.cyvonia.xadaptor.dna\")被正确启动！");
		}
		// Listeners are attached before open() is called, so the open notification leads to
		// onChannelOpen and a pending update.
		channel.addChannelListener(new IClientChannelListener() {

			public void channelOpen(ClientChannelEvent event) {
				onChannelOpen();
			}

			public void channelClosed(ClientChannelEvent event) {
			}
		});
		channel.addRequestListener(new IRequestListener() {

			public void requestReceived(RequestEvent event, Object context) throws Throwable {
				// The request's "primary" entry is cast to String and handed to receive, where it
				// is handled either as a JSON client event or as a comma event.
				String data = (String) event.getData().get("primary");
				receive(data);
			}

			public void requestResponding(ResponseEvent event, Object context) throws Throwable {
				// Every response gives the chart a chance to resend, but doUpdate does nothing
				// unless the chart is invalid.
				doUpdate(false);
			}
		});
		channel.open();
	}

	/**
	 * 创建连接通道参数。
	 * 
	 * @param args
	 */
	protected void buildChannelArguments(Map<String, Object> args) {
		// Flash is checked first; when neither check is true, no type or force argument is sent.
		if (forceFlash()) {
			args.put("type", "flash");
			args.put("force", true);
		} else if (forceHtml5()) {
			args.put("type", "html5");
			args.put("force", true);
		}
	}

	/**
	 * 当连接通道被打开时调用。
	 */
	protected void onChannelOpen() {
		doUpdate(false);
	}

	/**
	 * 更新图表
	 */
	protected void doUpdate(boolean force) {
		// 强制刷新或者已无效化，且通道存在并处于状态3时才重新渲染图表
		if ((force || invalid) && (channel != null) && (channel.getStatus() == 3)) {
			try {
				String chartData = null;
				// Custom XML wins over the model; with neither set, nothing is sent but the flag
				// is still cleared.
				if (customXML != null) {
					chartData = customXML;
				} else if (model != null) {
					chartData = getClientData();
				}
				if (chartData != null) {
					// Unlike the initial channel argument, this string is passed without URL
					// encoding.
					channel.invoke("SetXMLDataFromString", new Object[] { chartData });
					// In debug mode, only the length and the first ten characters at most are
					// logged.
					if (XChart.DEBUG) {
						XSeriesMessageMonitor.getMonitor().message(
								new StringBuilder("SEND(").append(chartData.length()).append(")[").append(
										chartData.substring(0, Math.min(10, chartData.length()))).append("]")
										.toString(), this);
					}
				}
			} catch (Throwable e) {
				XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
			} finally {
				// The flag is cleared even when the invoke fails, so the same data is not retried
				// until another change or a forced update.
				invalid = false;
			}
		}
	}

	/**
	 * 设置消息发送器
	 * 
	 * @param sender
	 */
	public void setMessageSender(IMessageSender sender) {
		this.sender = sender;
	}

	protected void receiveAsClientEvent(String message) {
		try {
			// A message without a "kind" field, or one that is not valid JSON, raises a
			// JSONException, which is logged. The handler map always exists here because the
			// constructor's setMode call creates it.
			JSONObject jo = new JSONObject(message);
			String kind = jo.getString("kind");
			ClientEventHandler handler = eventHandlers.get(kind);
			if (handler != null) {
				handler.handle(kind, new ClientEvent<JSONObject>(this, kind, jo));
			} else {
				XSeriesMessageMonitor.getMonitor().message("图表检测到无法识别的客户端事件类型：", this);
			}
		} catch (JSONException e) {
			XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
		}
	}

	/**
	 * Only a leading brace decides the format; no JSON parsing happens here.
	 */
	protected boolean isClientEvent(String message) {
		if ((message != null) && (message.startsWith("{"))) {
			return true;
		}
		return false;
	}

	/**
	 * 接收客户端消息。以“{”开头的消息作为客户端事件处理，否则取逗号分隔的第二段作为事件ID并通知所有监听器。
	 * 
	 * @param message
	 */
	public void receive(String message) {
		if (message == null) {
			return;
		}
		if (isClientEvent(message)) {
			this.receiveAsClientEvent(message);
			return;
		}
		if (this.eventParams != null) {
			// For "click,5" the second field "5" becomes id 5. A message with no comma throws
			// ArrayIndexOutOfBoundsException, and a non-numeric field throws
			// NumberFormatException.
			String[] parts = message.split(",");
			String seid = parts[1];// 图表事件ID，一一对应事件
			int eid = Integer.parseInt(seid);
			// An id with no registered parameters gives a null map; getParams then returns null,
			// and the other accessors throw NullPointerException.
			final Map<String, Object> map = eventParams.get(eid);
			// The listener count is fixed before dispatch, so listeners added during dispatch are
			// not called for this event.
			final int size = listeners.size();
			final Event e = new Event() {

				private Map<String, Object> params;

				{
					this.params = map;
				}

				@Override
				public Map<String, Object> getParams() {
					return params;
				}

				@Override
				public int getPointIndex() {
					// These accessors cast stored values directly, so a missing labelIndex, value
					// or seriesIndex key throws NullPointerException when it is unboxed.
					return (Integer) (params.get("labelIndex"));
				}

				@Override
				public double getPointValue() {
					return (Double) (params.get("value"));
				}

				@Override
				public String getSeriesID() {
					return (String) (params.get("seriesID"));
				}

				@Override
				public int getSeriesIndex() {
					return (Integer) (params.get("seriesIndex"));
				}

				@Override
				public String getSeriesName() {
					return (String) (params.get("seriesName"));
				}
				
				//获取事件发生对应的图表模型
				@Override
				public BaseChartModel getBaseChartModel() {
					return (BaseChartModel)(params.get("baseChartModel"));
				}

			};
			for (int i = 0; i < size; i++) {
				listeners.get(i).onAction(e);
			}
		}
	}

	/**
	 * 返回JSON格式的数据，用于前台解析。
	 * 
	 * @return
	 */
	protected String getClientDataAsJson() {
		// The factory picks a builder for the current model; the JSON form goes to the message
		// sender in update, while the XML form goes to the channel.
		return builderFactory.createChartBuilder(model).build(model, this);
	}

	/**
	 * 返回XML格式的数据
	 * 
	 * @return
	 */
	protected String getClientDataAsXML() {
		return builderFactory.createChartBuilder(model).buildXML(model, this);
	}

	/**
	 * 获取客户端的图表数据填充参数
	 * 
	 * @return
	 */
	protected String getClientData() {
		return getClientDataAsXML();
	}

	/**
	 * 获取完整的图表数据参数
	 * 
	 * @return
	 */
	protected String getAllData() {
		return getClientDataAsJson();
	}

	/**
	 * 更新图表
	 * 
	 * @param force
	 */
	public void update(boolean force) {
		// update always marks the chart invalid. With a parent and no channel it creates the
		// channel. Otherwise only a forced update sends now, and an unforced one waits for the
		// next response. A set message sender always receives the JSON data as well.
		invalid = true;
		if ((parent != null) && (channel == null)) {
			this.createClientChannel(parent);
		} else if (force) {
			doUpdate(force);
		}
		if (sender != null) {
			String message = getAllData();
			sender.send(message);
		}
	}

	/**
	 * 更新图表
	 */
	public void update() {
		update(false);
	}

	/**
	 * @return the jsHandlerName
	 */
	public final String getJsHandlerName() {
		return jsHandlerName;
	}

	/**
	 * 设定js的方法名称将由某个类来响应。
	 * 
	 * @param jsHandlerName
	 *            the jsHandlerName to set
	 */
	public final void setJsHandlerName(String jsHandlerName) {
		this.jsHandlerName = jsHandlerName;
	}

	/**
	 * @return the eventParams
	 */
	public final Map<Integer, Map<String, Object>> getEventParams() {
		return eventParams;
	}

	@SuppressWarnings("unchecked")
	public <TAdaptor> TAdaptor getAdaptor(Class<TAdaptor> clazz) {
		// Only IClientChannel is supported, and it is null until createClientChannel has run.
		if (IClientChannel.class.equals(clazz)) {
			return (TAdaptor) channel;
		}
		return null;
	}
}
