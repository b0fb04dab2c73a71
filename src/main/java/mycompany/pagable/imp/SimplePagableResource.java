/*
 * Serves documents to a paged reader. Files are looked up in a "reader" folder under the web
 * application's real path. A file that is not there yet is downloaded from the configured upload
 * server and kept in that folder for later calls. The file is then exposed as metadata or as a
 * stream. The permission JSON allows reading only the first two pages and always denies copy,
 * print and download.
 */
package mycompany.pagable.imp;

import com.dranolor.fileserver.client.DefaultFileClient;
import com.dranolor.framework.components.CodeRepositoryUtil;
import com.dranolor.framework.ip.util.FileUploadUtil;
import com.google.gson.Gson;

import ralleza.content.IPagableResource;
import ralleza.defs.DocInfo;
import ralleza.defs.ProviderInfo;
import ralleza.util.FileTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class SimplePagableResource implements IPagableResource{

	private DefaultFileClient fileClient;
	
	@Override
	public ProviderInfo getProviderInfo()
	{
		ProviderInfo pi = new ProviderInfo();
		pi.setName("DorvadorDemoContentResource");
		pi.setCompany("示例演示企业");
		pi.setVersion("1.0");
		pi.setExtend("");
		return pi;
	}
	
	/**
	 * Returns null when the document cannot be resolved or fetched. The hash is left null if
	 * reading the file for its digest fails.
	 */
	public DocInfo getFileInfo(String docId)
	{		
		File f=getFileByDocId(docId);
		if(f==null) return null;
		DocInfo di = new DocInfo();
		di.setDocId(docId);
		di.setDocName(f.getName());
		di.setFileSize(f.length());
		di.setLastModify(new Date(f.lastModified()));
		String digest=null;
		try {
			digest = FileTool.getDigestId(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
		di.setHashValue(digest);
		return di;
	}
	
	/**
	 * The caller owns the returned stream and must close it. Null means the document could not be
	 * resolved.
	 */
	public InputStream getFileStream(String docId) throws Exception {
		System.out.println("----------------------------------------------文件流"+docId);
		File f=getFileByDocId(docId);
		if(f==null) return null;
		return new FileInputStream(f);
	}
	
	@Override
	public String getDocAuthority(String docId,String userId,String args) throws Exception {
		System.out.println("-----------------getDocAuthority begin----------------------->> "+args);
		Map<String, Boolean> result = new HashMap<String, Boolean>();
		Gson gson = new Gson(); 
		if(args==null){
			System.out.println("ages  == null" );
			result.put("read", true);
		}else{
			// Gson parses bare JSON numbers into Doubles. So "{page:0}" yields 0.0, which
			// String.valueOf turns into "0.0" before it is parsed back.
			Map<?,?> param=gson.fromJson(args, Map.class);
			Object v=param.get("page");
			if(v!=null){
				Double index=Double.valueOf(String.valueOf(v));
				// The page index is zero-based, so index 0 becomes page 1 and is readable, while
				// index 5 becomes page 6 and is refused.
				int page=index.intValue()+1;
				//只允许查看前两页
				if(page<3){
					System.out.println("您有权查看第"+ page+ "页");
					result.put("read", true);
				}else{
					result.put("read", false);
					System.out.println("您无权查看第"+ page+ "页");
				}
			}else{
				// Arguments without a page key allow reading, the same as null arguments.
				result.put("read", true);
			}
		}
		//不允许复制内容
		result.put("copy", false);
		//不允许打印    
		result.put("print", false);
		//不允许下载
		result.put("download", false);
		System.out.println("getDocAuthority  read copy print load >>>"+gson.toJson(result));
		
		// The result is a JSON object such as
		// {"read":true,"copy":false,"print":false,"download":false}, though the key order follows
		// the HashMap.
		return gson.toJson(result);
	}

	
	private InputStream getFileInputStreamByDocId(String docId){
		System.out.println("----------------getDocID-----------------------"+docId);
		try {
			String urlStr=CodeRepositoryUtil.getSysConfigValue("uploaderpath")+"/service/download/pfile/"+docId;
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(3000);
			conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");  
			return conn.getInputStream();
		} catch (Exception e) {
			e.getMessage();
		}
		return null;
	}
	
	private File getFileByDocId(String docId) {
		System.out.println("----------------getDocID-----------------------"+docId);
		// Needs a servlet request bound to the current thread, so this only works inside request
		// handling.
		HttpServletRequest request=((ServletRequestAttributes)RequestContextHolder.getRequestAttributes()).getRequest();
		String path=request.getSession().getServletContext().getRealPath("")+"reader"+File.separator;
		String filePath=path+docId;
		File file=new File(filePath);
		// Rejects ids such as "../x" whose canonical path resolves outside the reader folder.
		if(!isInsideFolder(new File(path), file)) return null;
		// Creates the folder before any download is written into it.
		FileUploadUtil.CreateMultilayerFile(path);
		try{
			if(file.exists()){
				return file;
			}else {
				String urlStr=CodeRepositoryUtil.getSysConfigValue("uploaderpath")+"/service/download/pfile/"+docId;
				URL url = new URL(urlStr);
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				conn.setConnectTimeout(3000);
				conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");  
				InputStream inputStream = conn.getInputStream();
				file = new File(filePath);
				// Writing the download to the cache path means later calls take the exists branch.
				FileUtils.copyInputStreamToFile(inputStream, file);
			}
		} catch (Exception e) {
			// Removes any partially written file so that a broken download is not served later as
			// cached.
			FileUtils.deleteQuietly(file);
			return null;
		}
		return new File(filePath);
	}	
	
	private static boolean isInsideFolder(File folder, File file) {
		try {
			// The trailing separator stops a sibling folder such as "reader2" from passing the
			// prefix test for "reader".
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	
	public static void main(String [] args) throws Exception
	{
		IPagableResource res = new SimplePagableResource();		
		ProviderInfo pi=res.getProviderInfo();
		System.out.println("Name:"+pi.getName()+",Company:"+pi.getCompany()+",Version:"+pi.getVersion()+",Extend:"+pi.getExtend());
		
		String userId="000000000";
		// Page index 0 prints a permitted message, and index 5 prints a refusal.
		res.getDocAuthority("00001", userId,"{page:0}");
		res.getDocAuthority("00001", userId,"{page:5}");
		
	}


}
