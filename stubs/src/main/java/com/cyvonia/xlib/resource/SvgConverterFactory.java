package com.cyvonia.xlib.resource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.PNGTranscoder;

import com.cyvonia.xlib.IConvertable;
import com.cyvonia.xlib.IFactory;

/**
 * 替身：平台的 SVG 转换器，用 Batik 把 SVG 数据转为 PNG 图片资源。
 */
public class SvgConverterFactory implements IFactory<IConvertable<IResource>, byte[]> {

	public IConvertable<IResource> create(final byte[] svg) {
		return new IConvertable<IResource>() {

			/**
			 * 转换为 PNG（type 只支持 1）。
			 */
			public IResource convert(int type) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try {
					new PNGTranscoder().transcode(new TranscoderInput(new ByteArrayInputStream(svg)),
							new TranscoderOutput(out));
				} catch (TranscoderException e) {
					throw new IllegalStateException(e);
				}
				return SimpleDataResource.create(null, null, type, out.toByteArray());
			}
		};
	}
}
