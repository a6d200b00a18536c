#!/usr/bin/env bash
# Turns the AARs that Maven copied into target/aar-main and target/aar-test into
# something javac, surefire and Robolectric can use:
#   1. each AAR is unzipped to target/aars/<file>/;
#   2. its classes.jar (and libs/*.jar) is unpacked into target/classes (main) or
#      target/test-classes (test-only AARs), which are on the class paths;
#   3. aapt compiles src/main/res plus every AAR's res/ against framework-res.apk,
#      writing R.java for the app and for every AAR package (--extra-packages)
#      and the binary resource table target/android/resources.ap_;
#   4. com/android/tools/test_config.properties tells Robolectric where the
#      manifest and resource table are.
# usage: android-prep.sh BASEDIR BUILDDIR AAPT FRAMEWORK_RES_APK
set -euo pipefail
base=$1 out=$2 aapt=$3 fw=$4
gen="$out/generated-sources/r"
rm -rf "$out/aars" "$gen" "$out/android"
mkdir -p "$out/aars" "$gen" "$out/android/assets" "$out/classes" "$out/test-classes/com/android/tools"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/android/assets/"

res_args=()
pkgs=()
for kind in main test; do
  dest="$out/classes"; [ "$kind" = test ] && dest="$out/test-classes"
  shopt -s nullglob
  for aar in "$out/aar-$kind"/*.aar; do
    d="$out/aars/$(basename "$aar" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt (v1) knows no <id name="x"/> shorthand that aapt2-era AARs use
      find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$d/res")
    fi
    [ -d "$d/assets" ] && cp -rn "$d/assets/." "$out/android/assets/"
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  done
done
rm -rf "$out/classes/META-INF" "$out/test-classes/META-INF"

# the project's own R packages, all served by src/main/res
pkgs+=(com.belremex.developer.servicesclaimcontact com.belremex.sdk.android.common com.belremex.sdk.android.services
  com.belremex.sdk.android.survey com.belremex.sdk.android.auth com.belremex.sdk.android.qephotocapture
  com.belremex.sdk.android.ui.appraisersearch_ap com.belremex.sdk.android.uiquickvaluation)
extra=$(IFS=:; echo "${pkgs[*]}")
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$out/android/assets" \
  -I "$fw" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$out/android/resources.ap_"

app_pkg=$(grep -o 'package="[^"]*"' "$base/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_merged_assets=$out/android/assets
android_custom_package=$app_pkg
PROPS
