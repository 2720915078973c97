#!/usr/bin/env bash
# Build step run by Maven at generate-sources: links the app's and the AARs' resources with
# Debian's aapt2 (ids pinned by src/main/stable-ids.txt), writes R.java, unpacks the AARs' classes
# onto the class path and points Robolectric at the linked resources.
set -euo pipefail
cd "$(dirname "$0")"
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
T=$PWD/target
rm -rf "$T/aar/x" "$T/res" "$T/generated-sources/r" "$T/framework-extra"
mkdir -p "$T/aar/x" "$T/res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/assets"
packages=()
libraries=()
for scope in main test; do
    dest=$T/classes
    [ "$scope" = test ] && dest=$T/test-classes
    for aar in "$T/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar/x/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for lib in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$lib" ] && (cd "$dest" && jar xf "$lib")
        done
        rm -rf "$dest/META-INF"
        if [ "$scope" = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            "$AAPT2" compile --dir "$dir/res" -o "$T/res/$(basename "$dir").zip"
            libraries+=(-R "$T/res/$(basename "$dir").zip")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
# Debian's framework-res is Android 10's: the manifest's android:enableOnBackInvokedCallback (API 33,
# id 0x0101066c) comes from a second framework package that declares just that attribute.
mkdir -p "$T/framework-extra/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$T/framework-extra/AndroidManifest.xml"
echo '<resources><attr name="enableOnBackInvokedCallback" format="boolean"/><public type="attr" name="enableOnBackInvokedCallback" id="0x0101066c"/></resources>' > "$T/framework-extra/res/values/attrs.xml"
"$AAPT2" compile --dir "$T/framework-extra/res" -o "$T/framework-extra/res.zip"
"$AAPT2" link -o "$T/framework-extra.apk" --manifest "$T/framework-extra/AndroidManifest.xml" "$T/framework-extra/res.zip"
"$AAPT2" compile --dir src/main/res -o "$T/res/app.zip"
"$AAPT2" link -o "$T/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk -I "$T/framework-extra.apk" \
    --manifest src/main/AndroidManifest.xml --auto-add-overlay --stable-ids src/main/stable-ids.txt \
    --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    "${libraries[@]}" "$T/res/app.zip"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.dalbeza.ganeshsongsangrah
EOF
