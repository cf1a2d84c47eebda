#!/bin/bash
# Build step: unpacks each AAR's classes for javac, kotlinc and surefire, then makes R and the packaged
# resources with aapt from the app's res and every AAR's res.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-res $T/generated-sources/aapt
mkdir -p $T/aar-res $T/generated-sources/aapt $T/android $T/classes $T/test-classes
res=() pkgs=(com.zt.player com.wondertek.cj_yun)
for aar in $(find $T/aars -name '*.aar' | sort); do
    case $aar in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" classes.jar 'libs/*.jar' -d $T/aar-res/$name-jars 2>/dev/null || true
    for jar in $(find $T/aar-res/$name-jars -name '*.jar' ! -name lint.jar); do unzip -qqo "$jar" -d $out; done
    [ $out = $T/classes ] || continue
    if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
        unzip -qo "$aar" 'res/*' -d $T/aar-res/$name
        find $T/aar-res/$name/res -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S $T/aar-res/$name/res)
    fi
    unzip -p "$aar" AndroidManifest.xml > $T/aar-res/$name.xml
    pkgs+=($(grep -o 'package="[^"]*"' $T/aar-res/$name.xml | cut -d'"' -f2))
done
find $T/classes $T/test-classes \( -name module-info.class -o -path '*/META-INF/MANIFEST.MF' -o -path '*/META-INF/*.SF' \
    -o -path '*/META-INF/*.RSA' -o -path '*/META-INF/*.DSA' \) -delete
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/aapt -F $T/android/resources.ap_
