<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>速度测试</title>
</head>
<body>
	<h1>速度测试</h1>
	<p>页面加载耗时：<span id="time">测量中…</span></p>
	<script>
		//页面加载完毕后，按导航计时算出从请求到加载完的毫秒数
		window.onload = function() {
			document.getElementById("time").innerHTML = (new Date().getTime() - performance.timing.navigationStart) + " 毫秒";
		};
	</script>
</body>
</html>
