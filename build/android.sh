#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin at generate-sources):
# puts each AAR's classes on the compile and test class paths (target/classes), makes R with
# Debian's aapt from src/main/res and every AAR's res, copies R to ButterKnife's R2 for the packages
# that use it, writes the resource APK and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
# own packages whose R the code reads (the first is the manifest's package)
OWN=com.elledor.webtv.basiclib:com.elledor.webtv.commonlib:com.elledor.module_home:com.elledor.module_practice:com.elledor.module_activities:com.elledor.party:com.elledor.question:com.elledor.cloud.webtv.module_news:com.elledor.cloud.webtv.module_integral:com.elledor.webtv.module_broke:com.elledor.webtv.module_circle:com.elledor.webtv.module_live:com.elledor.webtv.module_microvideo:com.elledor.webtv.module_user:com.shuyu.gsyvideoplayer:cn.leancloud.chatkit
R2_PACKAGES="com.elledor.module_home com.elledor.module_practice com.elledor.module_activities com.elledor.party com.elledor.question com.elledor.cloud.webtv.module_news com.elledor.cloud.webtv.module_integral com.elledor.webtv.module_broke com.elledor.webtv.module_circle com.elledor.webtv.module_live com.elledor.webtv.module_microvideo com.elledor.webtv.module_user"

rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/classes $T/generated-sources/r $T/aar-res $T/test-classes/com/android/tools
res_args=() pkgs=$OWN
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for a in $T/aars/*/; do
  n=$(basename "$a")
  [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d $T/classes
  for j in "$a"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  # support-compat gives ARouter its classes only: its resources clash with androidx.core's
  [ "$n" != support-compat ] && [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ] || continue
  # aapt 10 rejects what newer tools accept: <id name=""/>, formats on framework attrs in styleables, @id forward references
  cp -r "$a/res" $T/aar-res/$n
  find $T/aar-res/$n -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[^>]*></id>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  find $T/aar-res/$n -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  res_args+=(-S $T/aar-res/$n)
  p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$a/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I $FW -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_ 2>&1 \
  | grep -v -E '^(warning|\s*$)|Warning' || true
[ -f $T/resources.ap_ ] || { echo "aapt failed"; exit 1; }

for p in $R2_PACKAGES; do
  d=$T/generated-sources/r/${p//.//}
  [ -f $d/R.java ] && sed -e 's/public final class R {/public final class R2 {/' $d/R.java > $d/R2.java
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.elledor.cloud.webtv.yunshang
PROPS
