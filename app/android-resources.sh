#!/usr/bin/env bash
# The resource step: compiles the res/ of each library AAR (unpacked by stubs/pom.xml) and the app's src/main/res with
# Debian's aapt2, links them against Debian's framework-res.apk into the R classes (final ids, for the app's package and
# each library package) and the resource APK that Robolectric loads (its config is written to target/test-classes).
# framework-res.apk is API 29: the libraries' -v31 folders (dynamic colours) are left out, and androidx.core's android:lStar
# (API 31) is added to its styleable by id after linking, since AndroidX code reads that index.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd); root=$(dirname "$app"); t=${1:-$app/target}
aars=$root/stubs/target/aars; fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/res-flat" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
overlays=(); packages=()
for d in "$aars"/*/; do
  n=$(basename "$d")
  if [ -s "$d/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  if [ ! -f "$t/res-flat/$n.zip" ]; then
    rm -rf "$t/res-lib/$n"; mkdir -p "$t/res-lib/$n"; cp -r "$d/res" "$t/res-lib/$n/"
    rm -rf "$t/res-lib/$n"/res/*-v31
    sed -i '/<attr name="android:lStar"\/>/d' "$t/res-lib/$n/res/values/values.xml" 2>/dev/null || true
    aapt2 compile --dir "$t/res-lib/$n/res" -o "$t/res-flat/$n.zip"
  fi
  overlays+=(-R "$t/res-flat/$n.zip")
done
rm -f "$t/res-flat/app.zip"
if [ -d "$root/src/main/res" ]; then aapt2 compile --dir "$root/src/main/res" -o "$t/res-flat/app.zip"; overlays+=(-R "$t/res-flat/app.zip"); fi
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt2 link -I "$fw" --manifest "$root/src/main/AndroidManifest.xml" -o "$t/resources.ap_" --java "$t/generated-sources/r" \
  --auto-add-overlay "${assets[@]}" "${overlays[@]}"
# One R for all: each library package gets an R whose classes extend the app's (the JVM finds static fields in the
# superclass), and androidx.core's ColorStateListItem gets android:lStar (0x01010647) in id order.
python3 - "$t/generated-sources/r" "${packages[@]}" <<'PY'
import os, re, sys
out, packages = sys.argv[1], sys.argv[2:]
p = os.path.join(out, 'com/allania/R.java'); s = open(p).read()
s = re.sub(r'\s*/\*\*.*?\*/', '', s, flags=re.S).replace('public static final class', 'public static class')
m = re.search(r'public static final int\[\] ColorStateListItem=\{\s*([^}]*)\}', s)
old = [x.strip() for x in m.group(1).split(',') if x.strip()]
ids = sorted(old + ['0x01010647'], key=lambda x: int(x, 16))
s = s.replace(m.group(0), 'public static final int[] ColorStateListItem={ ' + ', '.join(ids) + ' }')
s = re.sub(r'(public static final int ColorStateListItem_\w+=)(\d+);', lambda f: f.group(1) + str(ids.index(old[int(f.group(2))])) + ';', s)
s = s.replace('public static final int[] ColorStateListItem=', 'public static final int ColorStateListItem_android_lStar=%d;\n    public static final int[] ColorStateListItem=' % ids.index('0x01010647'))
open(p, 'w').write(s)
kinds = re.findall(r'public static class (\w+) \{', s)
for pkg in sorted(set(packages) - {'com.allania'}):
    d = os.path.join(out, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    body = ''.join('  public static class %s extends com.allania.R.%s {}\n' % (k, k) for k in kinds)
    open(os.path.join(d, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))
PY
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.allania
PROPS
