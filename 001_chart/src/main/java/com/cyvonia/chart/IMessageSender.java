package com.cyvonia.chart;

/**
 * 消息发送器接口
 * 
 */
public interface IMessageSender {

	/**
	 * 发送消息
	 * 
	 * @param message
	 *            需要发送的消息
	 */
	public void send(String message);
}
