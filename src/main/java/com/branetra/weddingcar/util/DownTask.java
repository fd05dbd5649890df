/*
 * Downloads an update package from a URL on a background thread while a non-cancelable dialog
 * shows the bytes received, then installs it. The constructor builds and shows the dialog, and
 * onPreExecute sets running. doInBackground streams the response to the path from
 * FileUtils.getPath and publishes byte counts. onPostExecute dismisses the dialog and passes a
 * non-null path to installPrograme, which requires the package's signatures to match the running
 * app's and, on Android O and later, permission to install unknown apps. The listener is notified
 * when the cancel button is pressed, when an I/O error is posted through the handler, and after
 * every completion.
 */
package com.branetra.weddingcar.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.branetra.weddingcar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownTask extends AsyncTask<String, Integer, String> {
    private Context mContext;
    private ProgressBar progreassBar;
    private TextView showDownload;
    private DownTaskCancelListner cancleListener = null;
    private AlertDialog dlg;
    /**
     * Written on the UI thread in onPreExecute and onCancelled and read in the download loop,
     * hence volatile; clearing it stops the loop at the next chunk.
     */
    private volatile boolean running = false;

    /**
     * Bytes per megabyte, used to show progress in MB.
     */
    private int mb = 1024 * 1024;

    /**
     * Content length of the response; HttpEntity reports a negative value when it is unknown, and
     * then no progress is published.
     */
    private long length;
    private TextView mtitle;

    /**
     * The no-argument constructor binds this handler to the looper of the thread that constructs
     * the task; doInBackground posts what 0 so the failure toast and listener call run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(mContext, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    if (cancleListener != null) {
                        cancleListener.downTaskCancelNotify();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private String mPath;

    public void setCancleListener(DownTaskCancelListner cancleListener) {
        this.cancleListener = cancleListener;
    }

    public void setMax(int lenth) {
        this.progreassBar.setMax(lenth);
    }

    public DownTask(Context context, String path) {
        this.mContext = context;
        mPath = path;
        dlg = new AlertDialog.Builder(context).create();
        dlg.setCancelable(false);
        // The dialog appears as soon as the task is built, before execute; onPreExecute shows it
        // again.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.update_version_dialog);
        progreassBar = (ProgressBar) window.findViewById(R.id.progreassBar);
        showDownload = (TextView) window.findViewById(R.id.progress_text);
        mtitle = (TextView) window.findViewById(R.id.dialog_top);
        Button cancel = (Button) window.findViewById(R.id.alert_dialog_confirm_btn);
        mtitle.setText("版本更新中...");
        // 为按钮绑定点击事件监听器
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invokes the callback directly, not cancel(), so it only clears running. The loop
                // then stops, the partial file is deleted and null is returned, and onPostExecute
                // still runs and notifies the listener once more.
                DownTask.this.onCancelled();
                dlg.dismiss();
                if (cancleListener != null) {
                    cancleListener.downTaskCancelNotify();
                }
            }
        });
    }

    @Override
    protected String doInBackground(String... params) {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(params[0]);
        String path = null;
        InputStream is = null;
        HttpEntity entity = null;
        File file = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The target is the download directory plus the URL's last segment; a null path makes
            // new File(path) throw, and the general handler below returns null.
            path = FileUtils.getPath(mContext, params[0], mPath);
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                entity = response.getEntity();
                length = entity.getContentLength();
                // The bar's maximum is the content length cast to int, so progress values are raw
                // byte counts.
                this.setMax((int) length);
                is = entity.getContent();
                if (is != null) {
                    file = new File(path);
                    file.createNewFile();
                    fileOutputStream = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    int count = 0;
                    // Reads 1024-byte chunks until end of stream or until running is cleared; a
                    // 3,000-byte body gives chunks of 1024, 1024 and 952 and progress values 1024,
                    // 2048 and 3000.
                    while (true && running) {
                        ch = is.read(buf);
                        if (ch == -1) {
                            break;
                        }
                        fileOutputStream.write(buf, 0, ch);
                        count += ch;
                        if (length > 0) {
                            this.publishProgress(count);
                        }
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    // After cancellation the partial file is removed and null returned, so
                    // onPostExecute skips installation.
                    if (running == false) {
                        // 下载被取消，删除未完成的文件
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        path = null;
                    } else {//成功
                        File newFile = new File(path);
                        file.renameTo(newFile);
                    }
                } else {
                    path = null;
                }
            } else {
                // Any status other than 200 is routed to the IOException handler below, which
                // deletes the file and shows the failure toast.
                throw new IOException("StatusCode!=200");
            }
        } catch (ClientProtocolException e) {
            path = null;

            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (IOException e) {
            path = null;

            if (file != null && file.exists()) {
                file.delete();

            }

            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            path = null;
        } finally {
            // Closes both streams on every path; closing a FileOutputStream that is already closed
            // has no effect.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return path;
    }

    @Override
    protected void onCancelled() {
        running = false;
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
        running = true;
        dlg.show();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            dlg.dismiss();
        } catch (Exception e) {

        }
        dlg.dismiss();
        // Only a finished, uncancelled download has a non-null result to install.
        if (result != null) {
            installPrograme(result);
        }
        // Runs after every completion, successful or not.
        if (cancleListener != null) {
            cancleListener.downTaskCancelNotify();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progreassBar.setProgress(values[0]);
        // Converts bytes to megabytes for display, e.g. 3,145,728 bytes gives 3.0 before
        // Util.formatNumber formats it.
        double a = values[0] * 1.0 / mb;
        showDownload.setText("已下载：" + Util.formatNumber(a) + "MB/" + Util.formatNumber(length * 1.0 / mb) + "MB");
    }

    @TargetApi(26)
    private boolean isHasInstallPermissionWithO(Context context) {
        // A null context counts as no permission; below API 26 no runtime grant exists, so the
        // result is true.
        if (context == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }

        // Opens the unknown-sources settings screen; installation is not started afterwards, so
        // the download must be run again.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);


        mContext.startActivity(intent);
    }

    private boolean hasSameSignatureAsApp(String path) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            // Sets ignore order and duplicates, so the archive passes only if its signer set
            // equals the installed app's; an unreadable archive, absent signatures or any
            // exception gives false.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    protected void installPrograme(String path) {

        // A package signed differently is deleted and reported to the user as a failed download.
        if (!hasSameSignatureAsApp(path)) {
            File downloaded = new File(path);
            if (downloaded.exists()) {
                downloaded.delete();
            }
            Toast.makeText(mContext, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            boolean hasInstallPermission = isHasInstallPermissionWithO(mContext);
            if (!hasInstallPermission) {
                startInstallPermissionSettingActivity(mContext);
                return;
            }
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N, file URIs cannot be handed to other apps, so the file is shared through
        // the FileProvider registered under this authority with a temporary read grant; earlier
        // versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.branetra.weddingcar.fileprovider", file);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(i);

    }

    /**
     * Single callback used alike for cancel, failure and completion.
     */
    public interface DownTaskCancelListner {
        public void downTaskCancelNotify();
    }
}
