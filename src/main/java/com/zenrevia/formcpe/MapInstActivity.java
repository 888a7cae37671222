/*
 * Shows one bundled map chosen by the mapId extra, copies its raw resource into the app's external
 * files directory as a .mcworld file, then offers to open it in the game. The install button
 * checks the storage permission first. prepareMap then decides whether a copy is needed, and
 * copyFile does the byte copy on a background thread that reports back through MapFileHandler on
 * the main thread. breakCopy interrupts that thread on back or destroy, and isBreaked limits it to
 * one effect per copy. After a successful copy, a rate or run dialog follows, chosen by a value
 * kept in shared preferences.
 */
package com.zenrevia.formcpe;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MapInstActivity extends AppCompatActivity {

    /**
     * Keys for nextAction: ACTION_START_RATE builds the rate dialog, and any other value builds
     * the run dialog.
     */
    public static final int ACTION_START_GAME = 1;
    public static final int ACTION_START_RATE = 2;
    /**
     * LATER and RATED are the values written by setRate and read by hasRated; hasRated also
     * returns LATER when nothing is stored yet.
     */
    public static final int LATER = 1, RATED = 2, AD_COUNTER_RESULT = 3;

    /**
     * Permissions a permission result reported as denied; requestPermissionWithRational and the
     * result snackbars read only the first entry, and the list is cleared only after a granted
     * result.
     */
    private ArrayList<String> deniedPerms = new ArrayList<String>();
    /**
     * Name of the preferences file, also used as the key of the rating value inside it.
     */
    private static final String PREF_DATA = "settings";
    /**
     * Request code shared by the runtime permission request and the settings screen launched for
     * result.
     */
    public static final int PERM_REQUEST = 1;

    private ConsentSDK consentSDK=null;
    private AdView mAdView;
     /**
      * Copy thread from the latest copyFile call; breakCopy interrupts it.
      */
     Thread threadCopy;
    /**
     * Becomes true once the copy has ended or been cancelled, so breakCopy acts at most once per
     * copy. copyFile resets it to false when a new copy starts.
     */
    boolean isBreaked=false;

    /**
     * Picks the raw resource "m"+mapId, the target file name and the texts setMapDataInLayout
     * shows; it comes from the mapId extra, default 1.
     */
    private int mapId ;

    int countTimer=0;
    int janreId;
    /**
     * Counter received as the counter extra, raised by share, install, run and back, and handed
     * back to the caller in the result intent on back.
     */
    public int aditeration;

    LinearLayout linearLayoutContain;
    ProgressBar progressBarWaiting;
    ImageView imageViewMap;
    TextView textViewMapName;
    TextView textViewMapDescription;
    ProgressBar progressBarMap;
    Button installBtn;
    Button runBtn;

    /**
     * Target .mcworld file; prepareMap sets mcworldfile before any copy, and the handler deletes
     * it when a copy is aborted.
     */
    File pathForSaveMap, mcworldfile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        janreId=getIntent().getIntExtra("mj",1);
        aditeration=getIntent().getIntExtra("counter",0);
        mapId=getIntent().getIntExtra("mapId",1);
        setContentView(R.layout.activity_install);

        // The consent builder is created before the banner loads; loadBanner ignores a
        // NullPointerException from the ad request.
        initConsentSDK(this);
        mAdView=findViewById(R.id.bannerAd_map);
        loadBanner();

        linearLayoutContain=findViewById(R.id.wrapper_map);
        progressBarWaiting=findViewById(R.id.progress_bar_waiting_map);
        imageViewMap=findViewById(R.id.map_img);
        textViewMapName=findViewById(R.id.map_name);
        textViewMapDescription=findViewById(R.id.map_desc);
        progressBarMap=findViewById(R.id.progress_bar_intall_map);
        installBtn=findViewById(R.id.install);
        runBtn=findViewById(R.id.run);

        setMapDataInLayout();
    }

    /**
     * Delivers copy results on the thread that created it, which is the main thread because
     * copyFile runs there: 1 is success, 2 is failure and 3 is abort. Because the activity is held
     * only weakly, a message that arrives after the activity has been collected is dropped.
     */
    private static class MapFileHandler extends Handler {

        WeakReference<MapInstActivity> mapActivityWeakReference;

        MapFileHandler(MapInstActivity mapInstActivity){

            mapActivityWeakReference=new WeakReference<MapInstActivity>(mapInstActivity);

        }

        @Override
        public void handleMessage(Message msg) {

            MapInstActivity mapInstActivity=mapActivityWeakReference.get();
            if (mapInstActivity!=null){

                // isBreaked is set after afterCopy so that a later breakCopy for this finished
                // copy does nothing.
                if (msg.what==1) {
                    mapInstActivity.afterCopy();
                    mapInstActivity.isBreaked=true;
                }

                if (msg.what==2) {
                    Toast.makeText(mapInstActivity, "error copy map", Toast.LENGTH_SHORT).show();
                    mapInstActivity.setEnabledBtn(true);
                    mapInstActivity.isBreaked=true;
                }

                // Abort after an interrupt: the partly written file is deleted before the button
                // is re-enabled.
                if (msg.what==3) {
                    mapInstActivity.mcworldfile.delete();
                    Toast.makeText(mapInstActivity, mapInstActivity.getText(R.string.abort_copy), Toast.LENGTH_SHORT).show();
                    mapInstActivity.setEnabledBtn(true);
                    mapInstActivity.isBreaked=true;
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Returns true only when a copy is needed. It sets mcworldfile and treats the map as installed
     * when that file exists and its length equals available() of the raw stream; for example, a
     * 2048-byte file against a stream reporting 2048 returns false and shows the run button. Any
     * exception, such as a missing resource, shows a toast and returns false, so no copy starts.
     */
    boolean prepareMap(){

        try {
            mcworldfile=new File(getExternalFilesDir(null), "bobmap"+mapId+".mcworld");
            if (mcworldfile!=null) {
                if (mcworldfile.exists() && (int) mcworldfile.length() == this.getResources().openRawResource(getResources().getIdentifier("m" + mapId, "raw", getPackageName())).available()) {
                    Toast.makeText(this, getText(R.string.installed_map), Toast.LENGTH_SHORT).show();
                    runBtn.setVisibility(View.VISIBLE);
                    return false;
                } else
                    return true;
            }

        }catch (Exception e){
            Toast.makeText(this, "Error map creation", Toast.LENGTH_SHORT).show();
            return false;
        }

        return false;
    }

    private void initConsentSDK(Context context){

        consentSDK=new ConsentSDK.Builder(context)
                .addPrivacyPolicy(getString(R.string.ad_url_site))
                .addPublisherId(getString(R.string.ad_id_account))
                .build();
    }

    /**
     * Sets image, name and description for id 2 and for any id other than 1 or 2; id 1 keeps
     * whatever the layout already holds.
     */
    private void setMapDataInLayout(){
        switch (mapId){
            case 2:
                imageViewMap.setImageResource(R.drawable.m2);
                textViewMapName.setText(R.string.map2_name);
                textViewMapDescription.setText(R.string.map2_desc);
                break;
            case 1:
                break;
            default:
                imageViewMap.setImageResource(R.drawable.m1);
                textViewMapName.setText(R.string.map1_name);
                textViewMapDescription.setText(R.string.map1_desc);
                break;
        }
    }

    private void loadBanner(){
        try{
            mAdView.loadAd(ConsentSDK.getAdRequest(this));
        }catch (NullPointerException ignored){
        }
    }

    /**
     * Shares a plain-text store link built from this app's package name through a chooser.
     */
    public void share(View view){
        aditeration++;
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, " MCPE map: https://play.google.com/store/apps/details?id="+ getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent,getString(R.string.share)));
    }

    /**
     * Install button: copies at once when the storage permission is held; otherwise it starts the
     * request flow, which resumes in onRequestPermissionsResult or onActivityResult.
     */
    public void install(View view){
        aditeration++;
        if (hasPermissions()){
            copyPaste();
        } else {
            requestPermissionWithRational();
        }
    }

    /**
     * The button is disabled before prepareMap so a second install cannot start. When no copy is
     * needed it is re-enabled here; otherwise the handler re-enables it when the copy ends.
     */
    private void copyPaste(){
        setEnabledBtn(false);
        if (prepareMap()) {
            copyFile();
        }else{
            setEnabledBtn(true);
        }
    }

    /**
     * Streams the raw resource to mcworldfile in 1024-byte chunks on a new thread and posts
     * message 1 on success, 2 on an I/O or other error, or 3 on interrupt. The handler is built
     * here, on the calling main thread, so its messages run there.
     */
    private void copyFile(){
        final MapFileHandler copyHandler=new MapFileHandler(this);
        // Reset before the thread starts so breakCopy can act on this copy.
        isBreaked=false;
        threadCopy=new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    InputStream in = getResources().openRawResource(getResources().getIdentifier("m"+mapId, "raw", getPackageName()));
                    OutputStream out = new FileOutputStream(mcworldfile);
                    byte[] buffer = new byte[1024];
                    int read;

                    while ((read = in.read(buffer)) > 0) {
                        // An interrupt from breakCopy is seen between chunks; both streams are
                        // closed and the abort path reports message 3.
                        if (Thread.currentThread().isInterrupted()){
                            in.close();
                            out.close();
                            throw new InterruptedException();
                        }else {
                            out.write(buffer, 0, read);
                        }
                    }
                    in.close();
                    out.close();
                    // An interrupt during this pause also throws InterruptedException, so it
                    // reports 3 instead of 1 even though the file is complete.
                    Thread.sleep(1200);

                    copyHandler.sendEmptyMessage(1);

                }catch (FileNotFoundException fn){
                    Thread.currentThread().interrupt();
                    copyHandler.sendEmptyMessage(2);
                }catch (IOException io){
                    Thread.currentThread().interrupt();
                    copyHandler.sendEmptyMessage(2);
                }catch (InterruptedException i){
                    copyHandler.sendEmptyMessage(3);
                }catch (Exception ex){

                    Thread.currentThread().interrupt();
                    copyHandler.sendEmptyMessage(2);
                }
            }
        });
        threadCopy.start();
    }

    /**
     * isBreaked lets this act at most once per copy: it re-enables the button at once and
     * interrupts the thread, whose handler later deletes the partial file and shows the abort
     * toast.
     */
    private void breakCopy(){
        if (!isBreaked) {
            isBreaked = true;
            setEnabledBtn(true);
            if (threadCopy != null && !threadCopy.isInterrupted()) {
                threadCopy.interrupt();
            }
        }
    }

    @Override
    protected void onDestroy() {
        breakCopy();
        super.onDestroy();
    }

    /**
     * With no stored value or a stored LATER, the rate dialog comes first; once RATED is stored,
     * the run dialog shows directly.
     */
    private void afterCopy() {
        setEnabledBtn(true);
        runBtn.setVisibility(View.VISIBLE);

        if (hasRated()==LATER)
            nextAction(ACTION_START_RATE).show();
        else nextAction(ACTION_START_GAME).show();
    }

    /**
     * ACTION_START_RATE builds the rate dialog and anything else the run dialog. Not
     * cancelable, so a button must be pressed. In the rate dialog, both "rate" and "no" store
     * RATED, so it is not shown again; "later" keeps it for the next install.
     */
    AlertDialog nextAction(int key){

        CharSequence tmpTitle;
        CharSequence tmpMsg;
        int tmpMsgPosBtn;
        int tmpMsgNeutralBtn;
        int tmpMsgNegtBtn;

        if (ACTION_START_RATE==key){
             tmpTitle=getText(R.string.rate_title);
             tmpMsg=getText(R.string.rate_msg);

             tmpMsgPosBtn=R.string.rate_positive_btn;
             tmpMsgNeutralBtn=R.string.rate_later_btn;
             tmpMsgNegtBtn=R.string.rate_negative_btn;
        }else {
            tmpTitle=getText(R.string.run_title);
            tmpMsg=getText(R.string.run_msg);

            tmpMsgPosBtn=R.string.run_positive_btn;
            tmpMsgNeutralBtn=R.string.run_later_btn;
            tmpMsgNegtBtn=R.string.run_negative_btn;
        }

        AlertDialog.Builder builder= new AlertDialog.Builder(this)
                .setTitle(tmpTitle)
                .setMessage(tmpMsg)
                .setCancelable(false);

        if (ACTION_START_RATE==key){
            builder.setPositiveButton(tmpMsgPosBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setRate(RATED);
                        rateStart();
                    }
             })
                    .setNeutralButton(tmpMsgNeutralBtn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setRate(LATER);
                            // "Later" stores LATER so the rate dialog returns after the next
                            // install, then moves on to the run dialog.
                            nextAction(ACTION_START_GAME).show();
                        }
                    })
                    .setNegativeButton(tmpMsgNegtBtn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setRate(RATED);
                            nextAction(ACTION_START_GAME).show();
                        }
                    });
        }else
            builder.setPositiveButton(tmpMsgPosBtn, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            startMCPEGame();

                            }
                        })
                    .setNeutralButton(tmpMsgNeutralBtn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setNegativeButton(tmpMsgNegtBtn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
        return builder.create();
    }

    /**
     * apply writes asynchronously; hasRated reads the same key and gets LATER when it is unset.
     */
    void setRate(int key){
        SharedPreferences.Editor editor=getSharedPreferences(PREF_DATA, MODE_PRIVATE).edit();
            editor.putInt(PREF_DATA,key);
        editor.apply();
    }

    int hasRated(){
        return getSharedPreferences(PREF_DATA, MODE_PRIVATE).getInt(PREF_DATA,LATER);
    }

    /**
     * Tries the market: URI first. If no app handles it, ActivityNotFoundException falls back to
     * the web store page, and any other failure shows a toast.
     */
    private void rateStart(){
        String link=getPackageName();
        try {
            Uri uriMarket=Uri.parse("market://details?id=" + link);
            Intent intent=new Intent(Intent.ACTION_VIEW,uriMarket);
            // FLAG_ACTIVITY_NEW_DOCUMENT exists only from Lollipop, hence the version check;
            // NO_HISTORY keeps the store out of the back stack once it is left.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_DOCUMENT|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
            startActivity(intent);
        }catch (ActivityNotFoundException anf){
            Uri uriLinkGP=Uri.parse("https://play.google.com/store/apps/details?id=" + link);
            Intent intent=new Intent(Intent.ACTION_VIEW,uriLinkGP);
            startActivity(intent);
        }catch (Exception ex){
            Toast.makeText(this, getText(R.string.rate_find_gp), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks that the game's main activity resolves before anything else. If it does not, the
     * thrown message, telling the user to install the game, is shown as a toast and the method
     * returns.
     */
    void startMCPEGame(){
        String authority;
        try {
            Intent mcpeIntent=new Intent();
            mcpeIntent.setComponent(new ComponentName("com.mojang.minecraftpe",
                    "com.mojang.minecraftpe.MainActivity"));
            if (getPackageManager().resolveActivity(mcpeIntent, 0)==null)
                throw new Exception(getText(R.string.msg_install_game).toString());

            authority=getApplicationContext().getPackageName() + ".fileprovider";
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // The path is rebuilt from mapId rather than taken from mcworldfile, so this works
            // even when no copy ran in this session.
            File mapFile=new File(getExternalFilesDir(null), "bobmap"+mapId+".mcworld");

            if (mapFile!=null && mapFile.exists()){
                // The file is passed as a FileProvider content URI whose authority is the package
                // name plus ".fileprovider", with read permission granted to the receiver and a
                // generic binary type.
                Uri mapUri=FileProvider.getUriForFile(this,
                        authority,
                        mapFile
                );
                Intent mcpeLevel=new Intent(Intent.ACTION_VIEW);

                mcpeLevel.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mcpeLevel.setDataAndType(mapUri,"application/octet-stream");
                startActivity(mcpeLevel);

            }else
                throw new Exception(getText(R.string.msg_install_map).toString());
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Besides enabling the button, it swaps its colours and shows the progress bar while disabled,
     * so the bar is visible for exactly as long as a copy is pending.
     */
    private void setEnabledBtn(boolean bool){
        installBtn.setEnabled(bool);
        if (bool){
            installBtn.setTextColor(getResources().getColor(R.color.colorTextWhite));
            installBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            progressBarMap.setVisibility(View.GONE);
        }else {
            installBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            installBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            progressBarMap.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the map without copying; prepareMap or afterCopy makes this button visible once the
     * file exists.
     */
    public void run(View view){
        startMCPEGame();
        aditeration++;

    }

    /**
     * Checks each entry of getRequiredPermsForApp, which holds only WRITE_EXTERNAL_STORAGE; it
     * returns true when all are granted.
     */
    public boolean hasPermissions() {
        for (String perms : getRequiredPermsForApp()) {
            if (checkCallingOrSelfPermission(perms) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private String[] getRequiredPermsForApp() {

        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Shows the rationale dialog only when an earlier result recorded a denied permission and the
     * system says a rationale is due; otherwise it requests directly.
     */
    public void requestPermissionWithRational() {

        if (deniedPerms.size()>0) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPerms.get(0))) {
                formingAlert().create().show();
            } else {
                requestPerms();
            }
        }else {
            requestPerms();
        }
    }

    private AlertDialog.Builder formingAlert(){

        return new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(R.string.rationale_mess)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestPerms();
                        dialog.cancel();
                    }
                })
                .setCancelable(false);
    }

    /**
     * Below Marshmallow nothing is requested, since permissions are granted at install time there.
     */
    public void requestPerms() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(getRequiredPermsForApp(), PERM_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        boolean granted = false;

        // Counts as granted only for this request code and one result per required permission; any
        // PERMISSION_DENIED entry is recorded in deniedPerms.
        if (grantResults.length == getRequiredPermsForApp().length && requestCode == PERM_REQUEST) {
            granted = true;
            for (int i = 0; i < grantResults.length; i++) {

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                    deniedPerms.add(permissions[i]);
                    granted = false;
                }
            }
        }

        // On a grant, the copy starts right away and the denied list is reset for any later
        // request.
        if (granted) {
            copyPaste();
            deniedPerms.clear();
        } else {

            // If a rationale is still allowed, the snackbar asks again; otherwise, for example
            // after the user chose not to be asked again, it offers the app settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (deniedPerms.size() > 0) {
                    if (shouldShowRequestPermissionRationale(deniedPerms.get(0))) {
                        Snackbar.make(linearLayoutContain, getString(R.string.rationale_mess),
                                Snackbar.LENGTH_SHORT)
                                .setAction(getString(android.R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestPerms();
                                    }
                                })
                                .show();
                    } else {

                        Snackbar.make(linearLayoutContain, getResources().getText(R.string.rationale_mess_settings),
                                Snackbar.LENGTH_SHORT)
                                .setAction(getResources().getText(android.R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        runPermissionsSetting();
                                    }
                                })
                                .show();
                    }
                }

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Launched for result with PERM_REQUEST so onActivityResult rechecks the permission when the
     * user returns.
     */
    void runPermissionsSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, PERM_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not used; the permission state is checked directly, and if it is still
        // missing, settings are offered again.
        if (requestCode == PERM_REQUEST) {
            if (hasPermissions()) {
                copyPaste();
            } else {
                Snackbar.make(linearLayoutContain, getString(R.string.rationale_mess_settings),
                        Snackbar.LENGTH_SHORT)
                        .setAction(getString(android.R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                runPermissionsSetting();
                            }
                        })
                        .show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The raised counter is put into the result before finishing; breakCopy then interrupts
        // any running copy.
        aditeration++;
        Intent intent=new Intent();
        intent.putExtra("counter",aditeration);
        setResult(RESULT_OK, intent);

        breakCopy();
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
